package br.com.ixtatra.ais.model;

/**
 * Holds one complexity entry linked to a parent through parentID, together with the complexity's
 * ID, level and description. The setters fill every field, but only the level and the complexity
 * ID have getters.
 */
public class ComplexityRelation extends CustomBaseModel {

    /**
     * Transient, so Gson leaves this local key out of JSON, while the other fields are serialized
     * under their field names.
     */
    transient Long _id;

    String compLevelDesc;

    Long complexityID;

    Integer complexityLevel;

    public Long parentID;

    public Integer getComplexityLevel() {

        return complexityLevel;
    }

    public Long getComplexityID() {

        return complexityID;
    }

    public void setComplexityLevel(Integer complexityLevel) {

        this.complexityLevel = complexityLevel;
    }

    public void setParentID(Long parentID) {

        this.parentID = parentID;
    }

    public void setCompLevelDesc(String compLevelDesc) {

        this.compLevelDesc = compLevelDesc;
    }

    public void setComplexityID(Long complexityID) {

        this.complexityID = complexityID;
    }

    public void set_id(Long _id) {

        this._id = _id;
    }
}
