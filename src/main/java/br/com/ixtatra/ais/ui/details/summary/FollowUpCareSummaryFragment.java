/*
 * Shows the summary screen for one follow-up care record: a header card with photo, insurance
 * logo, name, age, IMC, complexity and diagnostics, and below it a form of personal, address and
 * contact data. onCreateView starts an asynchronous database load; the load fills the card and
 * then inflates a ViewStub, whose inflate listener binds and fills the form. A local broadcast
 * receiver refreshes the diagnostics, the card and the personal data later. Edits to the contact
 * fields set a flag, and onPause writes those fields into a fresh copy of the record, saves it
 * only when the flag is set, and then broadcasts the change. The helpers are static and take the
 * bindings and the record as parameters, so the load and the receiver can run them again.
 */
package br.com.ixtatra.ais.ui.details.summary;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import br.com.ixtatra.ais.R;
import br.com.ixtatra.ais.common.DateUtil;
import br.com.ixtatra.ais.common.NKLog;
import br.com.ixtatra.ais.common.view.EditableTextView;
import br.com.ixtatra.ais.databinding.Fragment1SummaryBinding;
import br.com.ixtatra.ais.databinding.Fragment1SummaryContactDataBinding;
import br.com.ixtatra.ais.databinding.Fragment1SummaryDataBinding;
import br.com.ixtatra.ais.model.Address;
import br.com.ixtatra.ais.model.FollowUpCare;
import br.com.ixtatra.ais.model.InsuranceComplexity;
import br.com.ixtatra.ais.model.InsuranceComplexity_Table;
import br.com.ixtatra.ais.model.Person;
import br.com.ixtatra.ais.model.SyncOperation;
import br.com.ixtatra.ais.model.history.HistorySection;
import br.com.ixtatra.ais.model.history.HistorySectionRowValue;
import br.com.ixtatra.ais.model.monitoring.Diagnostic;
import br.com.ixtatra.ais.model.monitoring.Diagnostic_Table;
import br.com.ixtatra.ais.server.Server;
import br.com.ixtatra.ais.ui.details.GenericFollowUpCareFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.List;
import java.util.Locale;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class FollowUpCareSummaryFragment extends GenericFollowUpCareFragment {

    /**
     * Set by the asynchronous load and replaced with a fresh copy from the arguments on each
     * diagnostics broadcast; it stays null when the record is not in the database.
     */
    private FollowUpCare followUpCare;

    /**
     * Binding for the card layout, created in onCreateView before the load starts, so the load
     * callback and the receiver can always use it.
     */
    private Fragment1SummaryBinding binding;
    /**
     * Stays null until the data stub inflates, which happens only after a successful load; the
     * receiver and onPause test it to skip work while the form does not exist.
     */
    private Fragment1SummaryDataBinding stubBinding;
    /**
     * Rebuilds the diagnostics list from the database on each local broadcast. Rows marked for
     * DELETE sync are left out, so pending deletions vanish before they are synced. Before the
     * async load has filled the form it does nothing: the load itself shows what is stored then.
     */
    private BroadcastReceiver diagnosticsChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (stubBinding == null) {
                return;
            }
            List<Diagnostic> diagnostics = SQLite.select()
                    .from(Diagnostic.class)
                    .where(Diagnostic_Table.personID.eq(followUpCare.person.id))
                    .and(Diagnostic_Table.syncOperation.notEq(SyncOperation.DELETE))
                    .queryList();
            setupDiagnosticsRecyclerView(getContext(), binding, diagnostics);

            // The record is read again from the arguments, so the personal data and card shown
            // come from the current database row rather than from the copy loaded when the view
            // was created.
            followUpCare = getFollowUpCareFromArguments();
            setupFormPersonalDataViews(stubBinding, followUpCare, getFragmentManager());
            setupCardViews(binding, followUpCare);
        }
    };

    /**
     * Becomes true on the first edit of any contact field and gates the save in onPause; nothing
     * here sets it back to false.
     */
    private boolean contentChanged = false;
    private EditableTextView.OnTextChangedListener textChangedListener =
            new EditableTextView.OnTextChangedListener() {
                @Override
                public void onTextChanged(String newText) {
                    contentChanged = true;
                }
            };

    @SuppressWarnings("ConstantConditions")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_1_summary, container, false);

        // The query runs asynchronously, so binding.getRoot() is returned before the record
        // arrives and the card and form stay empty until this callback runs.
        requestFollowUpCareAsyncFromArguments(new QueryTransaction.QueryResultSingleCallback<FollowUpCare>() {
            @Override
            public void onSingleQueryResult(QueryTransaction transaction, @Nullable FollowUpCare followUpCareFromDB) {
                // Abort if FollowUpCare wasn't found on database
                if (followUpCareFromDB == null) {
                    return;
                }

                followUpCare = followUpCareFromDB;
                // The card is filled before the stub inflates, so the header shows data even if
                // the form later fails to bind.
                setupCardViews(binding, followUpCare);
                binding.dataStub.setOnInflateListener(new ViewStub.OnInflateListener() {
                    @Override
                    public void onInflate(ViewStub stub, View inflated) {
                        // Abort inflating if FollowUpCare wasn't found on database
                        if (followUpCare == null) {
                            // Logged instead of thrown, and the host activity is closed, so the
                            // screen never shows a form without a record.
                            NKLog.logNonFatal(new IllegalStateException("FollowUpCare should be populated already"));
                            getActivity().finish();
                            return;
                        }
                        stubBinding = DataBindingUtil.bind(inflated);
                        setupFormPersonalDataViews(stubBinding, followUpCare, getFragmentManager());
                        // The last comment is taken from the second history section, so
                        // getHistorySections() must hold at least two sections here.
                        setupLastCommentViews(stubBinding,followUpCare.getHistorySections().get(1));
                        setupFormAddressViews(stubBinding, followUpCare.person.getAddress());
                        setupFormContactViews(stubBinding, followUpCare.person, textChangedListener);
                    }
                });
                // Inflating here triggers the listener above at once, so the form is bound only
                // after followUpCare has been assigned.
                binding.dataStub.getViewStub().inflate();
            }
        });

        // Registered on every view creation and unregistered in onDestroyView, so each view has
        // exactly one registration.
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(diagnosticsChangedReceiver, new IntentFilter(Diagnostic.DIAGNOSTICS_CHANGED_BROADCAST));

        return binding.getRoot();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView; without it a destroyed view would keep
        // receiving broadcasts and touch its old bindings.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(diagnosticsChangedReceiver);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        if (stubBinding != null) {
            // A fresh copy from the arguments is saved instead of the field, and only the contact
            // data is copied in from the form before saving.
            FollowUpCare followUpCare = getFollowUpCareFromArguments();
            saveFollowUpCare(stubBinding, followUpCare, contentChanged);
            // The list reloads when it shows again, instead of later saving its older copy of the
            // person over these edits.
            LocalBroadcastManager.getInstance(getContext()).sendBroadcastSync(new Intent(FollowUpCare.FOLLOW_UP_CARE_CHANGED_BROADCAST));
        }

        super.onPause();
    }

    /**
     * Fills the header card; it is run both after the load and from the receiver, so each branch
     * also resets what an earlier call may have set.
     */
    private static void setupCardViews(Fragment1SummaryBinding binding, FollowUpCare followUpCare) {
        final Context context = binding.getRoot().getContext();

        if (followUpCare.person.hasProfilePhoto()) {
            // The ETag signature changes the Glide cache key, so a new photo on the server is
            // fetched instead of the disk-cached one, while an unchanged ETag serves the cached
            // image.
            Glide.with(context)
                    .load(Server.getPersonImageURL(followUpCare.remoteID))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .signature(new StringSignature(followUpCare.person.getProfilePhotoETag()))
                    .bitmapTransform(new CropCircleTransformation(context))
                    .error(R.drawable.placeholder_person)
                    .crossFade()
                    .into(binding.summaryProfileImageView);
        } else {
            binding.summaryProfileImageView.setImageResource(R.drawable.placeholder_person);
        }

        if (followUpCare.hasInsuranceLogo()) {
            binding.summaryInsuranceImageView.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(followUpCare.getInsuranceLogoURL())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .signature(new StringSignature(followUpCare.getInsuranceLogoETag()))
                    .crossFade()
                    .into(binding.summaryInsuranceImageView);
        } else {
            // Clearing the bitmap matters when this runs again and the insurance no longer has a
            // logo, since the view would otherwise keep the older image.
            binding.summaryInsuranceImageView.setImageBitmap(null);
            binding.summaryInsuranceImageView.setVisibility(View.GONE);
        }

        binding.summaryPersonNameView.setText(followUpCare.person.getName());

        // Without a last follow-up date the text view is left as it is, so it keeps the layout
        // default or an earlier value.
        if (followUpCare.hasLastFollowUpDate()) {
            binding.summaryDetailTextView.setText(String.format(Locale.US,
                    "Último atendimento: %s", followUpCare.getLastFollowUpDateHumanReadable()));
        }

        setupAgeViews(context, binding, followUpCare);
        setupIMCViews(context, binding, followUpCare);

        // When the insurance has its own complexity table, the stored level is translated through
        // it; otherwise the raw stored level is shown.
        InsuranceComplexity insuranceComplexity = SQLite.select()
                .from(InsuranceComplexity.class)
                .where(InsuranceComplexity_Table.insuranceID.eq(followUpCare.getInsuranceID()))
                .querySingle();
        if (insuranceComplexity != null) {
            binding.summaryPersonComplexityLevel.setLevel(insuranceComplexity.getComplexityLevelTranslation(
                    followUpCare.person.getComplexityLevel().longValue()
            ));
        } else {
            binding.summaryPersonComplexityLevel.setLevel(followUpCare.person.getComplexityLevel().intValue());
        }

        binding.summaryCardBadges.setVisibility(View.VISIBLE);

        // Only diagnostics not marked as deleted are listed, matching the filter the broadcast
        // receiver uses.
        List<Diagnostic> diagnostics = followUpCare.person.getDiagnosticsNotDeleted();
        setupDiagnosticsRecyclerView(context, binding, diagnostics);

    }

    private static void setupAgeViews(
            Context context, Fragment1SummaryBinding binding, FollowUpCare followUpCare
    ) {
        // Expects "<number> <unit>". The first word goes in the circle and the second,
        // capitalized, becomes the label; e.g. "7 months" gives "7" and "Months". Anything shorter,
        // such as the empty text of a birth date after today, shows 0 months.
        String[] age = followUpCare.person.getAgeHumanReadable(context).split(" ");
        if (age.length < 2) {
            age = new String[2];
            age[0] = "0";
            age[1] = context.getResources().getQuantityString(R.plurals.follow_up_care_row_age_months, 0);
        }
        binding.summaryPersonAgeNumber.setText(age[0]);
        String ageLabelFirstLetter = age[1].substring(0, 1);
        String ageLabelRest = age[1].substring(1);
        binding.summaryPersonAgeLabel.setText(
                ageLabelFirstLetter.toUpperCase(Locale.US).concat(ageLabelRest)
        );

        // The age circle always gets the default stroke colour, unlike the IMC circle, whose
        // colour depends on the value.
        setViewBackgroundStrokeColor(context, binding.summaryPersonAgeNumber,R.color.summary_circles_default_color);

    }

    private static void setupIMCViews(
            Context context, Fragment1SummaryBinding binding, FollowUpCare followUpCare
    ) {
        // A null IMC leaves the text untouched and draws the circle in the default colour.
        Double imc = followUpCare.person.getIMC();
        if (imc != null) {
            // Formatted with two decimals in the device locale, for example 22.857 gives "22.86",
            // or "22,86" in a locale that uses a decimal comma.
            binding.summaryPersonImc.setText(String.format(Locale.getDefault(), "%.2f", imc));

            @ColorRes int colorResId = followUpCare.person.getIMCColorRes();
            setViewBackgroundStrokeColor(context, binding.summaryPersonImc, colorResId);
            // The same colour resource is used for the stroke and the text, so the circle and its
            // number always match.
            binding.summaryPersonImc.setTextColor(ContextCompat.getColor(context, colorResId));
        } else {
            setViewBackgroundStrokeColor(context, binding.summaryPersonImc,
                    R.color.summary_circles_default_color);
        }
    }

    /**
     * Runs each time the card is refreshed and builds a new adapter each time instead of updating
     * the old one.
     */
    private static void setupDiagnosticsRecyclerView(
            Context context,
            Fragment1SummaryBinding binding,
            List<Diagnostic> diagnostics
    ) {
        if (diagnostics.isEmpty()) {
            // The whole diagnostics block is hidden when the list is empty, not just the
            // RecyclerView.
            binding.fragment1SummaryDiagnosticsList.setVisibility(View.GONE);
        } else {
            binding.fragment1SummaryDiagnosticsList.setVisibility(View.VISIBLE);
            final RecyclerView recyclerView = binding.summaryCardDiagnostics;
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(new DiagnosticsAdapter(diagnostics));
            // Nested scrolling is turned off so the list moves with the screen that contains it
            // instead of scrolling on its own.
            recyclerView.setNestedScrollingEnabled(false);
        }
    }

    /**
     * The view's background must be a GradientDrawable, or the cast throws; only the stroke
     * changes, and the fill is kept.
     */
    private static void setViewBackgroundStrokeColor(Context context, View view, @ColorRes int color) {
        // Two density-independent pixels converted to pixels for this screen, for example 4 px at
        // a density of 2.0.
        final int strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                2, context.getResources().getDisplayMetrics());
        GradientDrawable background = (GradientDrawable) view.getBackground();
        background.setStroke(strokeWidth, ContextCompat.getColor(context, color));
    }

    private static void setupFormPersonalDataViews(
            Fragment1SummaryDataBinding binding, final FollowUpCare followUpCare,
            final FragmentManager fragmentManager
    ) {
        binding.person.summaryPersonFormRegistrationNumber.setText(followUpCare.person.getRegistrationNumber());
        binding.person.summaryPersonFormDependentCode.setText(followUpCare.person.getDependentCode());
        binding.person.summaryPersonFormBirthDate.setText(
                DateUtil.getDateOnlyFormatter().format(followUpCare.person.getBirthDate())
        );
        binding.person.summaryPersonFormCpf.setText(followUpCare.person.getCPFNumber());
        binding.person.summaryPersonFormSex.setText(followUpCare.person.getGender());
        binding.person.summaryPersonFormMaritalStatus.setText(followUpCare.person.getMaritalStatus());

        InsuranceComplexity insuranceComplexity = SQLite.select()
                .from(InsuranceComplexity.class)
                .where(InsuranceComplexity_Table.insuranceID.eq(followUpCare.getInsuranceID()))
                .querySingle();
        if (insuranceComplexity != null) {
            // Same lookup as on the card, but the translated level is shown as plain integer text
            // in the form.
            binding.person.summaryPersonFormComplexityLevel.setText(Integer.toString(
                    insuranceComplexity.getComplexityLevelTranslation(
                            Long.valueOf(followUpCare.person.getComplexityLevel().longValue())).intValue()
            ));
        } else {
            binding.person.summaryPersonFormComplexityLevel.setText(followUpCare.person.getComplexityLevel().toString());
        }
        binding.person.summaryPersonFormComplexityLevelEditButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog gets the record captured when the form was filled; after a
                        // broadcast the listener is set again with the newer copy.
                        showChangeComplexityDialog(fragmentManager, followUpCare);
                    }
                }
        );

        Double weight = followUpCare.person.getWeightInKgs();
        if (weight != null) {
            // The weight is shown with Java's default Double text, for example 70.5 gives "70.5
            // kgs".
            binding.person.summaryPersonFormWeight.setText(String.format(Locale.getDefault(), "%s kgs", weight));
        }

        Integer heightInCentimeters = followUpCare.person.getHeightInCentimeters();
        if (heightInCentimeters != null) {
            // Height is stored in centimetres and shown in metres with two decimals, for example
            // 175 gives 1.75f and "1.75 m".
            float heightInMeters = (float) heightInCentimeters / 100;
            binding.person.summaryPersonFormHeight.setText(String.format(Locale.getDefault(), "%.2f m", heightInMeters));
        }
    }

    private static void showChangeComplexityDialog(
            FragmentManager fragmentManager, FollowUpCare followUpCare
    ) {
        ComplexityChangeDialog complexity = new ComplexityChangeDialog();

        Bundle args = new Bundle();
        // The dialog receives only the record id under this key, not the object, so it reads the
        // record itself.
        args.putLong("FollowUpCare_id", followUpCare.getID());

        complexity.setArguments(args);
        complexity.show(fragmentManager, "ChangeComplexity");
    }

    private static void setupLastCommentViews(
            Fragment1SummaryDataBinding binding, HistorySection historySection) {
            // The block is hidden when the section has no rows; otherwise only the first row is
            // shown.
            if (historySection.getRows()==null || historySection.getRows().isEmpty()) {
                binding.lastComment.setVisibility(View.GONE);
                return;
            }
            List<HistorySectionRowValue> values = historySection.getRows().get(0).getValues();
            TextView lastCommentDate = binding.lastComment.findViewById(R.id.last_comment_date);
            // The date and the observation are read from the values at positions 3 and 4 of the
            // first row, so that row must have at least five values.
            lastCommentDate.setText(values.get(3).getValue("date"));
            final TextView lastComment = binding.lastComment.findViewById(R.id.last_comment_observation);
            lastComment.setText(values.get(4).getValue(null));
            final TextView seeMoreButton = binding.lastComment.findViewById(R.id.last_comment_observation_see_more);
            seeMoreButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Each touch switches between five lines and the full line count: a collapsed
                    // text expands, anything else collapses to five.
                    int collapsedMaxLines = 5;
                    ObjectAnimator animation = ObjectAnimator.ofInt(lastComment, "maxLines", lastComment.getMaxLines() == collapsedMaxLines ? lastComment.getLineCount() : collapsedMaxLines);
                    animation.setDuration(200).start();
                    // The label is chosen from maxLines as it was before the animation runs, so
                    // expanding from five lines shows "see less".
                    seeMoreButton.setText(lastComment.getMaxLines() == collapsedMaxLines ? R.string.last_comment_see_less : R.string.last_comment_see_more);
                    // Returning false leaves the touch unconsumed, so the view's own touch
                    // handling still runs.
                    return false;
                }
            });
            // getLineCount is only valid after layout, so the check is posted to run once the text
            // has been laid out.
            lastComment.post(new Runnable() {
                @Override
                public void run() {
                // Text that fits in five lines needs no toggle, so the button is hidden.
                if (lastComment.getLineCount() <= 5) {
                    seeMoreButton.setVisibility(View.GONE);
                    }
                }
            });
    }

    private static void setupFormAddressViews(Fragment1SummaryDataBinding binding, Address address) {
        // The CEP mask is applied before the null check, so the field keeps its format even when
        // the person has no address.
        binding.address.summaryFormAddressCep.setMask("#####-###");
        if (address == null) {
            NKLog.d("NK-", "Address not found");
            return;
        }
        binding.address.summaryFormAddressCep.setText(address.cep);
        binding.address.summaryFormAddressState.setText(address.getState());
        binding.address.summaryFormAddressCity.setText(address.getCity());
        binding.address.summaryFormAddressNeighborhood.setText(address.neighborhood);
        binding.address.summaryFormAddressStreet.setText(address.street);
        binding.address.summaryFormAddressNumber.setText(address.number);
    }

    private static void setupFormContactViews(
            Fragment1SummaryDataBinding binding, Person person, EditableTextView.OnTextChangedListener textChangedListener
    ) {
        // The masks are set before the stored numbers are written into the fields.
        binding.contact.summaryFormContactCellphone.setMask("(##) #####-####");
        binding.contact.summaryFormContactResidentialPhone.setMask("(##) #####-####");
        binding.contact.summaryFormContactCommercialPhone.setMask("(##) #####-####");

        binding.contact.summaryFormContactCommercialPhone.setText(person.getCommercialPhone());
        binding.contact.summaryFormContactResidentialPhone.setText(person.getResidentialPhone());
        binding.contact.summaryFormContactCellphone.setText(person.getCellphone());
        binding.contact.summaryFormContactEmail.setText(person.getEmail());

        // Listeners are attached after the fields are filled, so writing the stored values does
        // not count as an edit and does not set contentChanged.
        binding.contact.summaryFormContactCommercialPhone.setOnTextChangedListener(textChangedListener);
        binding.contact.summaryFormContactResidentialPhone.setOnTextChangedListener(textChangedListener);
        binding.contact.summaryFormContactCellphone.setOnTextChangedListener(textChangedListener);
        binding.contact.summaryFormContactEmail.setOnTextChangedListener(textChangedListener);
    }

    private static void saveFollowUpCare(
            Fragment1SummaryDataBinding binding, FollowUpCare followUpCare, boolean contentChanged) {
        // A record missing from the database makes onPause do nothing here.
        if (followUpCare == null) {
            return;
        }

        if (contentChanged) {
            // Only the four contact fields are copied from the form; the other form fields are
            // display-only here.
            populatePersonContactIfNeeded(binding.contact, followUpCare.person);

            // Without a change the record is not saved at all, so leaving the screen untouched
            // writes nothing.
            followUpCare.save();
            NKLog.d("NK-", "FollowUpCare for <" + followUpCare.person.getName() + "> saved");
        }
    }

    private static void populatePersonContactIfNeeded(
            Fragment1SummaryContactDataBinding bindingContact, Person person) {
        String commercialPhone = bindingContact.summaryFormContactCommercialPhone.getText();
        String residentialPhone = bindingContact.summaryFormContactResidentialPhone.getText();
        String cellphone = bindingContact.summaryFormContactCellphone.getText();
        String email = bindingContact.summaryFormContactEmail.getText();

        // All four values are read as text from the masked fields, and setContactDataIfNeeded
        // decides which of them to store on the person.
        person.setContactDataIfNeeded(commercialPhone, residentialPhone, cellphone, email);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Adds nothing to the base class; all view setup happens in onCreateView and the load
        // callback.
        super.onViewCreated(view, savedInstanceState);
    }

}
