/*
 * Shows one patient's card inside a RelativeLayout. setPerson fills the inflated binding with the
 * photo, name, age, complexity level, birth date and insurance logo, and can also arm a video-call
 * button. Images load through Glide with an ETag signature. The complexity level goes through an
 * InsuranceComplexity row read from the local database when one exists. Tapping the call button
 * lists the patient's doctors that have a call user; choosing one either starts the video-call
 * intent and saves a CallHistory, or, when the app is not installed, opens its store page and
 * saves nothing. setPerson may run again on the same view, and each call overwrites every field
 * and the click listener.
 */
package br.com.ixtatra.ais.common.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import br.com.ixtatra.ais.R;
import br.com.ixtatra.ais.common.DateUtil;
import br.com.ixtatra.ais.databinding.ViewPersonBinding;
import br.com.ixtatra.ais.model.CallHistory;
import br.com.ixtatra.ais.model.FollowUpCare;
import br.com.ixtatra.ais.model.InsuranceComplexity;
import br.com.ixtatra.ais.model.InsuranceComplexity_Table;
import br.com.ixtatra.ais.model.Person;
import br.com.ixtatra.ais.model.monitoring.Doctor;
import br.com.ixtatra.ais.server.Server;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class PersonView extends RelativeLayout {

    /**
     * Package checked before a call is dispatched; it is also the id sent to the store page when
     * the app is missing.
     */
    private static final String SKYPE_PACKAGE = "com.skype.raider";
    /**
     * Format pattern filled with the doctor's call user; for the user "user1" it yields
     * skype:user1?call&video=true.
     */
    private static final String SKYPE_VIDEOCALL_URI = "skype:%s?call&video=true";
    /**
     * Set once by init from every constructor; every later call goes through it.
     */
    private ViewPersonBinding binding;

    public PersonView(Context context) {
        super(context);
        init(null);
    }

    public PersonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PersonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * Inflates view_person with attachToRoot true, so the layout's views become children of this
     * PersonView; attrs is accepted but never read.
     */
    private void init(AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        this.binding = DataBindingUtil.inflate(inflater, R.layout.view_person, this, true);
    }

    /**
     * followUpCare supplies the photo URL, the insurance lookup key and the logo, and is stored
     * with any call made; enableCall false hides the call button.
     */
    public void setPerson(final Person person, final FollowUpCare followUpCare, boolean enableCall) {
        Context context = getContext();

        if (person.hasProfilePhoto()) {
            // The ETag signature keys Glide's cache, so a new ETag forces a fresh download while
            // an unchanged one is served from disk; a failed load shows the placeholder.
            Glide.with(context)
                    .load(Server.getPersonImageURL(followUpCare.remoteID))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .signature(new StringSignature(person.getProfilePhotoETag()))
                    .bitmapTransform(new CropCircleTransformation(context))
                    .error(R.drawable.placeholder_person)
                    .crossFade()
                    .into(binding.personProfileImageView);
        } else {
            // The placeholder replaces any image set by a previous bind; a photo load still
            // pending from it is cancelled first, so it cannot land here later.
            Glide.clear(binding.personProfileImageView);
            binding.personProfileImageView.setImageResource(R.drawable.placeholder_person);
        }

        binding.personName.setText(person.getName());
        binding.personAgeAndLevel.setText(context.getString(R.string.follow_up_care_row_age_and_level_separator, person.getAgeHumanReadable(context)));

        // querySingle returns the first row for this insurance, or null when there is none; the
        // query runs on every bind.
        InsuranceComplexity insuranceComplexity = SQLite.select().from(InsuranceComplexity.class).where(InsuranceComplexity_Table.insuranceID.eq(followUpCare.getInsuranceID())).querySingle();

        // With a row, the person's raw level is passed through the insurance's translation;
        // without one, the raw level is shown as is.
        if (insuranceComplexity != null) {
            binding.personComplexityLevel.setLevel(insuranceComplexity.getComplexityLevelTranslation(person.getComplexityLevel().longValue()));
        } else {
            binding.personComplexityLevel.setLevel(person.getComplexityLevel().intValue());
        }

        binding.personBirthDate.setText(DateUtil.getDateOnlyFormatter().format(person.getBirthDate()));

        if (followUpCare.hasInsuranceLogo()) {
            binding.personInsuranceImageView.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(followUpCare.getInsuranceLogoURL())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .signature(new StringSignature(followUpCare.getInsuranceLogoETag()))
                    .crossFade()
                    .into(binding.personInsuranceImageView);
        } else {
            // Drops any logo left over from a previous bind before the view is hidden.
            binding.personInsuranceImageView.setImageBitmap(null);
            binding.personInsuranceImageView.setVisibility(View.GONE);
        }

        // The listener set below captures this call's person and followUpCare, and replaces the
        // listener from any earlier bind.
        if (enableCall) {
            binding.callDoctorImageView.setImageResource(R.drawable.button_videocall);
            binding.callDoctorImageView.setVisibility(View.VISIBLE);

            binding.callDoctorImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The two lists grow together, so the index a dialog row reports maps straight
                    // to its doctor: with doctor A (no call user) and doctor B (user set), only B
                    // is listed and choice 0 is B.
                    ArrayList<String> doctorNames = new ArrayList<>();
                    final List<Doctor> doctorsWithContact = new ArrayList<>();

                    for (Doctor doctor : person.getDoctorsNotDeleted()) {
                        // Doctors whose call user is null or empty are left out.
                        if (doctor.getSkypeUser() != null && !doctor.getSkypeUser().isEmpty()) {
                            doctorNames.add(doctor.getMultiSelectionName());
                            doctorsWithContact.add(doctor);
                        }
                    }

                    // When no doctor qualifies, only an information dialog is shown and nothing is
                    // dispatched.
                    if (doctorNames.isEmpty()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle("Contato não encontrado")
                                .setMessage("Os médicos desse paciente não possuem nenhuma forma de contato cadastrada." )
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle("Escolha um contato")
                                .setItems(doctorNames.toArray(new CharSequence[doctorNames.size()]), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The call button's image and visibility are set again
                                        // each time a doctor is chosen.
                                        binding.callDoctorImageView.setImageResource(R.drawable.button_videocall);
                                        binding.callDoctorImageView.setVisibility(VISIBLE);

                                        final Doctor doctor = doctorsWithContact.get(which);
                                        // A CallHistory is saved only when the call intent was
                                        // actually started; a redirect to the store page records
                                        // nothing.
                                        boolean mustCreateCallHistory = dispatchCallIntent(doctor);

                                        if (mustCreateCallHistory) {
                                            final CallHistory call = new CallHistory(doctor, followUpCare);
                                            call.save();
                                        }
                                    }
                                }).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                }
            });
        } else {
            binding.callDoctorImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true after starting the video-call intent, and false after sending the user to the
     * store page instead.
     */
    private boolean dispatchCallIntent(Doctor doctor) {
        if (!isAppInstalled(SKYPE_PACKAGE)) {
            showAppOnMarket(SKYPE_PACKAGE);
            return false;
        } else {
            Uri uri = Uri.parse(String.format(SKYPE_VIDEOCALL_URI,doctor.getSkypeUser()));
            Intent skypeIntent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets startActivity work even when the view's context is not an Activity.
            skypeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(skypeIntent);
            return true;
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * becomes false; the activity data it returns is not used.
     */
    public boolean isAppInstalled(String appId) {
        PackageManager packageManager = getContext().getPackageManager();
        try {
            packageManager.getPackageInfo(appId, PackageManager.GET_ACTIVITIES);
            return true;

        } catch (PackageManager.NameNotFoundException e) {
            return false;

        }
    }

    /**
     * Opens the store page for appId through a market: URI, started in a new task.
     */
    public void showAppOnMarket(String appId) {
        Uri uri = Uri.parse("market://details?id=" + appId);
        Intent myIntent = new Intent(Intent.ACTION_VIEW, uri);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(myIntent);
    }
}
