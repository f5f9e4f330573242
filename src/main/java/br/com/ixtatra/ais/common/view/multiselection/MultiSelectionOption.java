/*
 * Contract for a selectable item: an identifier and a display name.
 */
package br.com.ixtatra.ais.common.view.multiselection;

public interface MultiSelectionOption {

    Object getMultiSelectionOptionID();

    String getMultiSelectionName();

}
