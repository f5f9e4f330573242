/*
 * Holds one person's medical record as a DBFlow table row that Gson also fills from JSON, and owns
 * four child lists, addresses, medicines, doctors and diagnostics, each linked back through a
 * personID column. Private getters fill those lists lazily from the database, and loadChildren
 * calls them together. save writes the person first so its generated id exists, then stamps that
 * id on each cached child and saves it, while delete removes cached children before the person
 * row. Contact edits mark the record for an UPDATE sync, and the NotDeleted queries skip children
 * marked for DELETE. The remaining getters turn stored fields into display values for age, gender,
 * marital status and BMI.
 */
package br.com.ixtatra.ais.model;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;

import br.com.ixtatra.ais.R;
import br.com.ixtatra.ais.common.NKLog;
import br.com.ixtatra.ais.model.monitoring.Diagnostic;
import br.com.ixtatra.ais.model.monitoring.Diagnostic_Table;
import br.com.ixtatra.ais.model.monitoring.Doctor;
import br.com.ixtatra.ais.model.monitoring.Doctor_Table;
import br.com.ixtatra.ais.model.monitoring.Medicine;
import br.com.ixtatra.ais.model.monitoring.Medicine_Table;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.OneToMany;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;
import org.threeten.bp.temporal.ChronoUnit;

/**
 * Model representing a person. Corresponds to a person's complete medical record,
 * including diagnostics, medicines, doctors and contact data.
 */
@Table(database = AppDatabase.class)
public class Person extends BaseModel {

    /**
     * A public no-argument constructor lets DBFlow and Gson create an instance before filling its
     * fields.
     */
    public Person() { }

    /**
     * transient keeps Gson from reading or writing the id; it stays 0 until the first insert
     * assigns one, and children copy it as their personID.
     */
    @PrimaryKey(autoincrement = true)
    public transient long id;

    @SerializedName("name")
    String name;

    /**
     * The column name is set explicitly so the table column matches the JSON key rather than the
     * field name.
     */
    @Column(name = "cpf_number")
    @SerializedName("cpf_number")
    String cpfNumber;

    String gender;

    @SerializedName("registration_number")
    String registrationNumber;

    @SerializedName("dependent_code")
    String dependentCode;

    @SerializedName("birth_date")
    Date birthDate;

    @SerializedName("marital_status")
    String maritalStatus;

    @SerializedName("commercial_phone")
    String commercialPhone;

    @SerializedName("residential_phone")
    String residentialPhone;

    String cellphone;

    String email;

    @SerializedName("profile_photo_etag")
    String profilePhotoETag;

    /**
     * Both may be null, in which case getIMC and getIMCColorRes fall back to null and black.
     */
    Double weight;
    Integer height;

    @SerializedName("complexity_level")
    Integer complexityLevel;

    /**
     * When present, this received update takes precedence over complexityLevel in
     * getComplexityLevel.
     */
    @SerializedName("complexity_level_update")
    public ComplexityUpdate newComplexityLevel;

    /**
     * Set to UPDATE by setContactDataIfNeeded; child rows use their own syncOperation column,
     * where DELETE marks a local delete that the NotDeleted queries filter out.
     */
    @SerializedName("_sync_operation")
    SyncOperation syncOperation;

    @SuppressWarnings("unused")
    @OneToMany(methods = {OneToMany.Method.ALL}, variableName = "addresses")
    private List<Address> getAddresses() {
        // The query runs whenever the cached list is null or empty, so a person without addresses
        // hits the database on every call; a non-empty list is kept until delete clears it.
        if ((addresses == null || addresses.isEmpty())) {
            addresses = SQLite.select()
                    .from(Address.class)
                    .where(Address_Table.personID.eq(id))
                    .queryList();
        }
        return addresses;
    }
    private List<Address> addresses;

    public Address getAddress() {
        // Returns only the first loaded address, or null when there are none; each getAddresses
        // call may query again while the list is empty.
        if (getAddresses() != null && !getAddresses().isEmpty()) {
            return getAddresses().get(0);
        }
        return null;
    }

    @SuppressWarnings("unused")
    @OneToMany(methods = {OneToMany.Method.ALL}, variableName = "medicines")
    private List<Medicine> getMedicines() {
        // Same lazy rule as getAddresses: an empty result is queried again on the next call.
        if (medicines == null || medicines.isEmpty()) {
            medicines = SQLite.select()
                    .from(Medicine.class)
                    .where(Medicine_Table.personID.eq(id))
                    .queryList();
        }
        return medicines;
    }

    /**
     * @return {@link List<Medicine>} ignoring instances where there is a trash
     * flag set by a previous local delete operation
     */
    public List<Medicine> getMedicinesNotDeleted() {
        // The isNull branch is needed because an SQL comparison with NULL is never true, so notEq
        // alone would drop children that were never marked; this query runs every time and leaves
        // the cached medicines list untouched.
        return SQLite.select()
                .from(Medicine.class)
                .where(Medicine_Table.personID.eq(id))
                .and(OperatorGroup.clause(Medicine_Table.syncOperation.notEq(SyncOperation.DELETE))
                        .or(Medicine_Table.syncOperation.isNull()))
                .queryList();
    }

    private List<Medicine> medicines;

    @SuppressWarnings("unused")
    @OneToMany(methods = {OneToMany.Method.ALL}, variableName = "doctors")
    private List<Doctor> getDoctors() {
        // Same lazy rule as getAddresses.
        if (doctors == null || doctors.isEmpty()) {
            doctors = SQLite.select()
                    .from(Doctor.class)
                    .where(Doctor_Table.personID.eq(id))
                    .queryList();
        }
        return doctors;
    }

    /**
     * @return {@link List<Doctor>} ignoring instances where there is a trash
     * flag set by a previous local delete operation
     */
    public List<Doctor> getDoctorsNotDeleted() {
        // Same filter as getMedicinesNotDeleted, including rows whose syncOperation is null.
        return SQLite.select()
                .from(Doctor.class)
                .where(Doctor_Table.personID.eq(id))
                .and(OperatorGroup.clause(Doctor_Table.syncOperation.notEq(SyncOperation.DELETE))
                        .or(Doctor_Table.syncOperation.isNull()))
                .queryList();
    }

    private List<Doctor> doctors;

    @SuppressWarnings("unused")
    @OneToMany(methods = {OneToMany.Method.ALL}, variableName = "diagnostics")
    private List<Diagnostic> getDiagnostics() {
        // Same lazy rule as getAddresses.
        if (diagnostics == null || diagnostics.isEmpty()) {
            diagnostics = SQLite.select()
                    .from(Diagnostic.class)
                    .where(Diagnostic_Table.personID.eq(id))
                    .queryList();
        }
        return diagnostics;
    }

    /**
     * @return {@link List<Diagnostic>} ignoring instances where there is a trash
     * flag set by a previous local delete operation
     */
    public List<Diagnostic> getDiagnosticsNotDeleted() {
        // Same filter as getMedicinesNotDeleted, including rows whose syncOperation is null.
        return SQLite.select()
                .from(Diagnostic.class)
                .where(Diagnostic_Table.personID.eq(id))
                .and(OperatorGroup.clause(Diagnostic_Table.syncOperation.notEq(SyncOperation.DELETE))
                        .or(Diagnostic_Table.syncOperation.isNull()))
                .queryList();
    }

    private List<Diagnostic> diagnostics;

    /**
     * Eventually updates the {@link Person}'s collection of contact data.
     * @param commercialPhone new commercial phone value.
     * @param residentialPhone new residential phone value.
     * @param cellphone new cellphone value.
     * @param email new email value.
     */
    public void setContactDataIfNeeded(String commercialPhone, String residentialPhone, String cellphone, String email) {
        // normalize: blank values are stored as null
        commercialPhone = commercialPhone.trim().isEmpty() ? null : commercialPhone.trim();
        // Each argument is dereferenced by trim, so a null argument throws a NullPointerException.
        residentialPhone = residentialPhone.trim().isEmpty() ? null : residentialPhone.trim();
        cellphone = cellphone.trim().isEmpty() ? null : cellphone.trim();
        email = email.trim().isEmpty() ? null : email.trim();

        // Fields change only when at least one normalized value differs: a blank "  " against a
        // stored null counts as equal, so nothing is flagged; on any difference all four values
        // are replaced together and the record is marked for update.
        if (! (stringsAreEqual(commercialPhone, this.commercialPhone)
                && stringsAreEqual(residentialPhone, this.residentialPhone)
                && stringsAreEqual(cellphone, this.cellphone)
                && stringsAreEqual(email, this.email))) {
            this.commercialPhone = commercialPhone;
            this.residentialPhone = residentialPhone;
            this.cellphone = cellphone;
            this.email = email;
            syncOperation = SyncOperation.UPDATE;
        }
    }

    /**
     * Checks if two Strings are equal when null-safety matters.
     */
    private static boolean stringsAreEqual(@Nullable String stringA, @Nullable String stringB) {
        // Reference equality covers both being null; a null on either side against a non-null
        // value gives false in either order.
        return stringA == stringB || (stringA != null && stringA.equals(stringB));
    }

    public String getCommercialPhone() {
        return commercialPhone;
    }
    public String getResidentialPhone() {
        return residentialPhone;
    }
    public String getCellphone() {
        return cellphone;
    }
    public String getEmail() {
        return email;
    }

    public boolean hasProfilePhoto() {
        // An empty etag counts as having no photo.
        return profilePhotoETag != null && !profilePhotoETag.isEmpty();
    }

    public String getProfilePhotoETag() {
        return profilePhotoETag;
    }

    /**
     * @return the person's name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the person's birth date
     */
    public Date getBirthDate() {
        return birthDate;
    }

    /**
     * Calculates the age of the current person in human readable string format.
     * @return string displaying the person's age. Supports months and years.
     */
    public String getAgeHumanReadable(Context context) {
        // birthDate must be non-null; it is converted to a calendar date in the device's default
        // time zone before any counting.
        LocalDate birthDate =
                Instant.ofEpochMilli(this.birthDate.getTime())
                        .atZone(ZoneId.systemDefault())
                        .toLocalDate();
        LocalDate now = LocalDate.now();

        // YEARS.between counts only complete years, so a child one day short of the first birthday
        // gets 0 years and falls through to the month count, giving 11 months.
        long years = ChronoUnit.YEARS.between(birthDate, now);
        // A negative count means the birth date lies after today; it is logged without crashing
        // and an empty string is shown.
        if (years < 0) {
            NKLog.logNonFatal(new IllegalStateException("Age is less than 0, something is wrong. Birth: " + birthDate + ", now: " + now));
            return "";
        } else if (years == 0) {
            long months = ChronoUnit.MONTHS.between(birthDate, now);
            // Less than one complete month shows the newborn text instead of "0 months".
            if (months == 0) {
                return context.getString(R.string.follow_up_care_row_age_newborn);
            }
            // The plural form is picked by the count, so 1 and 5 select different quantity
            // strings.
            return months + " " +
                    context.getResources().getQuantityString(R.plurals.follow_up_care_row_age_months, (int)months);
        } else {
            return years + " " +
                    context.getResources().getQuantityString(R.plurals.follow_up_care_row_age_years, (int)years);
        }
    }

    /**
     * @return the person's Body Mass Index (IMC)
     */
    public Double getIMC() {
        if (weight != null && height != null) {
            // formula: weight (kg)/(height(m)^2)
            float heightInMeters = ((float)height)/100;
            return weight / Math.pow(heightInMeters, 2);
        }
        return null;
    }

    /**
     * @return the person's registration / health plan number
     */
    public String getRegistrationNumber() {
        return registrationNumber;
    }

    /**
     * @return the person's dependent health plan code
     */
    public String getDependentCode() {
        return dependentCode;
    }

    /**
     * @return the person's CPF (Brazilian personal identification) number
     */
    public String getCPFNumber() {
        return cpfNumber;
    }

    /**
     * @return one of the values MASCULINO, FEMININO, formatted in human
     * readable format as "Masculino", "Feminino" or unchanged if unmappable value
     */
    public String getGender() {
        // Only exact uppercase values are mapped; "masculino" in lower case is logged and returned
        // unchanged, while null or empty is returned without logging.
        if ("MASCULINO".equals(gender)) {
            return "Masculino";
        } else if ("FEMININO".equals(gender)) {
            return "Feminino";
        } else if (gender != null && !gender.isEmpty()) {
            NKLog.logNonFatal(new IllegalArgumentException("Gender has unmapped value: " + gender));
        }
        return gender;
    }

    /**
     * @return the person's marital status, capitalized and suffixed with "(a)",
     * or null if none is set
     */
    public String getMaritalStatus() {
        if (maritalStatus == null || maritalStatus.isEmpty()) {
            return null;
        }
        // Locale.US keeps case mapping independent of the device language; "CASADO" becomes
        // "Casado(a)", and a single letter "S" becomes "S(a)".
        String marital = this.maritalStatus.substring(0, 1).toUpperCase(Locale.US);
        String restOfString = this.maritalStatus.substring(1).toLowerCase(Locale.US);

        return marital + restOfString + "(a)";
    }

    /**
     * @return the person's weight in kilograms
     */
    public Double getWeightInKgs() {
        return weight;
    }

    /**
     * @return the person's height in centimeters
     */
    public Integer getHeightInCentimeters() {
        return height;
    }

    /**
     * @return the person's AIS complexity rating
     */
    public Integer getComplexityLevel() {
        // A pending update overrides the stored level whenever it exists, and whatever it returns
        // is passed through.
        if (newComplexityLevel != null) {
            return newComplexityLevel.getNewComplexityLevel();
        }
        return complexityLevel;
    }

    /**
     * Changes only the stored level, so a present newComplexityLevel still decides what
     * getComplexityLevel returns.
     */
    public void setComplexityLevel(Integer complexityLevel) {
        this.complexityLevel = complexityLevel;
    }

    @ColorRes
    public int getIMCColorRes() {
        final Double imc = getIMC();
        // Bands are checked in ascending order: below 18.5, below 25, below 30, then 30 and
        // above. A value of 22.86 maps to adequate. With no weight or height, the fallback below.
        if (imc == null) {
            return R.color.black;
        }
        else if (imc < 18.5) {
            return R.color.imc0_underweight;
        }
        else if (imc < 25) {
            return R.color.imc1_adequate;
        }
        else if (imc < 30) {
            return R.color.imc2_overweight;
        }
        else if (imc >= 30) {
            return R.color.imc3_obesity;
        }
        // fallback for values not covered above
        return R.color.black;
    }

    /**
     * Loads the child lists (addresses, medicines, doctors and diagnostics)
     * from the database.
     */
    public void loadChildren() {
        // save and delete only touch lists already cached, so calling this first makes them cover
        // every child row stored for this person.
        getAddresses();
        getMedicines();
        getDoctors();
        getDiagnostics();

    }

    @Override
    public boolean save() {
        // The person is saved before the loops so that a new record has its generated id before
        // the children copy it; otherwise they would be linked to id 0. The returned flag reflects
        // only the person save.
        boolean success = super.save();
        long id = this.id;

        // link the children to this person before saving them
        if (addresses != null) {
            for (Address address : addresses) {
                address.personID = id;
                address.save();
            }
        }
        if (medicines != null) {
            for (Medicine medicine : medicines) {
                medicine.personID = id;
                medicine.save();
            }
        }
        if (doctors != null) {
            for (Doctor doctor : doctors) {
                doctor.personID = id;
                doctor.save();
            }
        }
        if (diagnostics != null) {
            for (Diagnostic diagnostic : diagnostics) {
                diagnostic.personID = id;
                diagnostic.save();
            }
        }

        return success;
    }

    @Override
    public boolean save(DatabaseWrapper wrapper) {

        // Same order as save(), with the person and every child saved on the given wrapper.
        boolean success = super.save(wrapper);
        long id = this.id;

        // link the children to this person before saving them
        if (addresses != null) {
            for (Address address : addresses) {
                address.personID = id;
                address.save(wrapper);
            }
        }
        if (medicines != null) {
            for (Medicine medicine : medicines) {
                medicine.personID = id;
                medicine.save(wrapper);
            }
        }
        if (doctors != null) {
            for (Doctor doctor : doctors) {
                doctor.personID = id;
                doctor.save(wrapper);
            }
        }
        if (diagnostics != null) {
            for (Diagnostic diagnostic : diagnostics) {
                diagnostic.personID = id;
                diagnostic.save(wrapper);
            }
        }
        // The pending complexity update is saved after the children, if one was received.
        if (newComplexityLevel != null) {
            newComplexityLevel.save();
        }

        return success;
    }

    @Override
    public boolean delete() {

        // Only lists already cached are deleted; iterating getAddresses() rather than the field
        // means an empty cached list is re-queried first, and the field is then cleared.
        if (addresses != null) {
            for (Address address : getAddresses()) {
                address.delete();
            }
            addresses = null;
        }
        if (medicines != null) {
            for (Medicine medicine : getMedicines()) {
                medicine.delete();
            }
            medicines = null;
        }
        if (doctors != null) {
            for (Doctor doctor : getDoctors()) {
                doctor.delete();
            }
            doctors = null;
        }
        if (diagnostics != null) {
            for (Diagnostic diagnostic : getDiagnostics()) {
                diagnostic.delete();
            }
            diagnostics = null;
        }

        // The person row is removed last, after its children.
        return super.delete();
    }

    @Override
    public boolean delete(DatabaseWrapper databaseWrapper) {

        // Same order as delete(), but the cached fields are iterated directly and each child
        // delete runs on the wrapper.
        if (addresses != null) {
            for (Address address : addresses) {
                address.delete(databaseWrapper);
            }
            addresses = null;
        }
        if (medicines != null) {
            for (Medicine medicine : medicines) {
                medicine.delete(databaseWrapper);
            }
            medicines = null;
        }
        if (doctors != null) {
            for (Doctor doctor : doctors) {
                doctor.delete(databaseWrapper);
            }
            doctors = null;
        }
        if (diagnostics != null) {
            for (Diagnostic diagnostic : diagnostics) {
                diagnostic.delete(databaseWrapper);
            }
            diagnostics = null;
        }

        // The person row is removed last, on the same wrapper as its children.
        return super.delete(databaseWrapper);
    }
}
