/*
 * A follow-up care record read from JSON by Gson and stored through DBFlow, with a person, an
 * optional quiz, history sections and a list of calls made. Searching by name uses an
 * accent-stripped, case-insensitive match of the filter words in order. The history and call lists
 * are loaded lazily from the database when they are empty. Deleting the record first deletes its
 * person, quiz, history sections and calls through beforeDelete. Transient fields such as the
 * local _id, status, selection and userID are skipped by Gson.
 */
package br.com.ixtatra.ais.model;

import br.com.ixtatra.ais.common.DateUtil;
import br.com.ixtatra.ais.model.history.HistorySection;
import br.com.ixtatra.ais.model.history.HistorySection_Table;
import br.com.ixtatra.ais.server.Server;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.text.Normalizer;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class FollowUpCare extends CustomBaseModel {
    public static final String FOLLOW_UP_CARE_CHANGED_BROADCAST = "FOLLOW_UP_CARE_CHANGED";
    public static final int COMPLETION_SUCCESS = 1;

    /**
     * This is a raw "*" column qualified with this model's table name, for selecting every column
     * of this table in a query.
     */
    public static final IProperty STAR = new Property(FollowUpCare.class, NameAlias.rawBuilder("*").build()).withTable();

    @SerializedName("id")
    public Long remoteID;

    @SerializedName("history")
    private List<HistorySection> historySections;

    @SerializedName("calls_made")
    public List<CallHistory> callsMade;

    transient Long _id;

    public enum Status {
        PENDING,
        REALIZED,
        ERROR,
        READY_TO_SEND,
        EXECUTING
    }

    public transient String errorStatusMessage;

    public Person person;

    @SerializedName("quiz_to_answer")
    public QuizToAnswer quizToAnswer;

    // default to succesful completion
    public int completion = COMPLETION_SUCCESS;

    // set it to pending on deserialization
    public transient Status status = Status.PENDING;

    @SerializedName("schedule_date")
    Date scheduleDate;

    @SerializedName("last_follow_up_date")
    Date lastFollowUpDate;

    public String comment = "";

    @SerializedName("data_reagendamento")
    public String rescheduleDate;

    public String signature = null;

    public transient String signatureImagePath = null;

    @SerializedName("insurance_logo_etag")
    String insuranceLogoETag;

    @SerializedName("insurance_id")
    Long insuranceID;

    public transient boolean selected = false;

    public transient Long userID;

    /**
     * This builds a case-insensitive Unicode regex that needs each space-separated word of rule to
     * appear in the text, in that order. For example, the rule "ana so" becomes
     * (?iu).*(\Qana\E).*(\Qso\E).*, which matches "Ana Souza", while "so ana" does not match it.
     * Two spaces in a row give an empty word, which matches anything.
     */
    static boolean filterMatcher(final String str, String rule) {
        String haystack = flattenToAscii(str);
        String[] rules = flattenToAscii(rule).split(" ");
        String regex = "(?iu).*";
        for (String i: rules) {
            regex += "(" + Pattern.quote(i) + ").*";
        }
        return haystack.matches(regex);
    }

    private static String flattenToAscii(String string) {
        StringBuilder sb = new StringBuilder(string.length());
        // NFD splits an accented letter into its base letter plus a combining mark. Keeping only
        // chars up to 0x7F drops the marks, so "José" becomes "Jose", but characters with no ASCII
        // base are dropped entirely.
        string = Normalizer.normalize(string, Normalizer.Form.NFD);
        for (char c : string.toCharArray()) {
            if (c <= '\u007F') sb.append(c);
        }
        return sb.toString();
    }

    public boolean matchFilter(String filter) {
        // This needs person to be set; the filter is tested against the person's name only.
        return FollowUpCare.filterMatcher(this.person.name, filter);
    }

    public String getInsuranceLogoURL() {
        return Server.getInsuranceLogoURL(this.insuranceID);
    }

    public Long getInsuranceID() {
        return insuranceID;
    }

    public boolean hasInsuranceLogo() {
        // A null or empty ETag means there is no logo.
        return !(insuranceLogoETag == null || insuranceLogoETag.isEmpty());
    }

    public String getInsuranceLogoETag() {
        return insuranceLogoETag;
    }

    @Override
    protected void beforeDelete() {
        // person is deleted without a null check, so it must be set before delete. The reference
        // is then cleared.
        this.person.delete();
        this.person = null;

        if (this.quizToAnswer != null) {
            this.quizToAnswer.delete();
        }

        if (this.historySections != null) {
            for (HistorySection hs : this.historySections) {
                hs.delete();
            }
        }

        if (this.callsMade != null) {
            for (CallHistory ch : this.callsMade) {
                ch.delete();
            }
        }

        super.beforeDelete();
    }

    public Long getID() {
        return _id;
    }

    public String getLastFollowUpDateHumanReadable() {
        // lastFollowUpDate can be null, and hasLastFollowUpDate checks for that before formatting.
        return DateUtil.getDateOnlyFormatter().format(this.lastFollowUpDate);
    }

    public boolean hasLastFollowUpDate() { return this.lastFollowUpDate != null; }

    public List<HistorySection> getHistorySections() {
        // The lists are fetched again whenever they are null or empty, so a record with no history
        // repeats the query on each call. History sections are matched by the local _id.
        if (this.historySections == null || this.historySections.isEmpty()) {
            this.historySections = SQLite.select()
                .from(HistorySection.class)
                .where(HistorySection_Table.followUpCare__id.eq(this._id))
                .queryList();
        }
        return this.historySections;
    }

    public List<CallHistory> getCallsMade() {
        if (this.callsMade == null || this.callsMade.isEmpty()) {
            // Calls are matched on remoteID, the server id, not on the local _id.
            this.callsMade = SQLite.select()
                    .from(CallHistory.class)
                    .where(CallHistory_Table.followUpCareID.eq(this.remoteID))
                    .queryList();
        }
        return this.callsMade;
    }

    public String getScheduleDateHumanReadable() {
        return DateUtil.getDateAndHourFormatter().format(this.scheduleDate);
    }

    @Override
    public String toString() {
        return "[Object=" + super.toString() + ", _id=" + this._id + ", remoteID=" + this.remoteID + "]";
    }

    /**
     * This fills the calls, the person's children and the quiz, but not the history sections.
     * person must be non-null.
     */
    public void loadChildren() {
        this.getCallsMade();
        this.person.loadChildren();
        if (this.quizToAnswer != null)
            this.quizToAnswer.load();
    }
}
