/*
 * Lists the three kinds of pending row change: insert, update and delete.
 */
package br.com.ixtatra.ais.model;

/**
 * Change of a row still waiting to be sent to the server; stored by name.
 */
public enum SyncOperation {
    INSERT,
    UPDATE,
    DELETE
}
