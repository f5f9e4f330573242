package br.com.ixtatra.ais.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

/**
 * Representação do nível de dependência/complexidade do plano de saúde.
 * Em uma lista de operadoras, o servidor envia uma lista
 * de valores de nível de dependência os quais devem ser relacionados com a operadora.
 * <p>
 * Esta classe possui métodos para traduzir o código do nível de dependência, obtido no servidor,
 * no índice numérico do nível e vice-versa.
 */
public class InsuranceComplexity extends CustomBaseModel {

    @SerializedName("insurance_id")
    Long insuranceID;

    @SerializedName("insurance_name")
    String insuranceName;

    public List<ComplexityRelation> complexityLevel;

    /**
     * Loads the levels from the database only when the list is null or empty. An insurance with no
     * stored levels repeats the query on every call.
     */
    public List<ComplexityRelation> getComplexityLevel() {
        if (complexityLevel == null || complexityLevel.isEmpty()) {
            complexityLevel = SQLite.select()
                    .from(ComplexityRelation.class)
                    .where(ComplexityRelation_Table.parentID.eq(insuranceID)).queryList();
        }
        return complexityLevel;
    }

    /**
     * Reads the field directly, not through the getter, so the list must be loaded first; a null
     * list throws NullPointerException. A null complexityLevelID matches nothing.
     */
    public Integer getComplexityLevelTranslation(Long complexityLevelID ){
        for (ComplexityRelation complexity: complexityLevel) {
            if ( complexity.getComplexityID().equals( complexityLevelID )){
                return complexity.getComplexityLevel();
            }
        }
        // 0 means no level matched.
        return 0 ;
    }

    /**
     * The reverse of getComplexityLevelTranslation: it maps a level index back to its server code.
     * The list must already be loaded.
     */
    public Long getComplexityLevelID(Integer compLevel){
        for (ComplexityRelation complexity: complexityLevel) {
            if ( complexity.complexityLevel.equals( compLevel )){
                return complexity.complexityID;
            }
        }
        // 0L means no level has that index.
        return 0L ;

    }

    public void setComplexityLevel(List<ComplexityRelation> complexityLevel) {
        this.complexityLevel = complexityLevel;
    }

    public void setInsuranceID(Long insuranceID) {
        this.insuranceID = insuranceID;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }
}
