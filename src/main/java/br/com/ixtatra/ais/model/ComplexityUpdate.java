/*
 * Holds a requested complexity level change and its reason text. Gson reads and writes these as
 * new_complexity_level and reason, and DBFlow stores them in a local table.
 */
package br.com.ixtatra.ais.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class ComplexityUpdate extends BaseModel {

    /**
     * transient keeps the local row id out of JSON. It is filled by the table's auto-increment.
     */
    public transient long id;

    @SerializedName("new_complexity_level")
    Integer newComplexityLevel;

    @SerializedName("reason")
    String complexityObservation;

    public String getComplexityObservation() {
        return complexityObservation;
    }

    public void setComplexityObservation(String observation){
        this.complexityObservation= observation;
    }

    public void setNewComplexityLevel(Integer nivel){ this.newComplexityLevel= nivel;}

    public Integer getNewComplexityLevel(){
        return newComplexityLevel;
    }


}
