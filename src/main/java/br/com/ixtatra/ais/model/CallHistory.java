/*
 * Records one call: which doctor, when, and for which follow-up care. It is stored locally, and
 * only doctor and datetime are sent in JSON.
 */
package br.com.ixtatra.ais.model;

import br.com.ixtatra.ais.model.monitoring.Doctor;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CallHistory extends CustomBaseModel {

    public transient Long _id;

    @SerializedName("doctor")
    public Long doctorID;

    public Date datetime;

    public transient Long followUpCareID;

    public CallHistory() {

    }

    /**
     * A doctor with no remoteID is recorded as 0. The datetime is the moment the record is made.
     */
    public CallHistory(Doctor doctor, FollowUpCare followUpCare) {

        this.doctorID = doctor.remoteID == null ? 0 : doctor.remoteID;
        this.followUpCareID = followUpCare.remoteID;
        this.datetime = new Date();
    }
}
