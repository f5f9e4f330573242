package br.com.ixtatra.ais.ui.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.ixtatra.ais.R;
import br.com.ixtatra.ais.common.view.LevelCircleView;
import br.com.ixtatra.ais.model.FollowUpCare;
import br.com.ixtatra.ais.model.InsuranceComplexity;
import br.com.ixtatra.ais.model.InsuranceComplexity_Table;
import br.com.ixtatra.ais.model.Person;
import br.com.ixtatra.ais.server.Server;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * View Holder that represents a row in a FollowUpCare Recycler View
 */
class FollowUpCareRow extends RecyclerView.ViewHolder {

    /**
     * Field initializers run after the super constructor returns, so itemView is already the
     * inflated row when these lookups run. Moving them ahead of the super call would leave
     * itemView unset.
     */
    private ImageView profileImageView = itemView.findViewById(R.id.row_follow_up_care_profile_image_view);

    private TextView nameView = itemView.findViewById(R.id.row_follow_up_care_name);

    private TextView ageView = itemView.findViewById(R.id.row_follow_up_care_age);

    private LevelCircleView levelView = itemView.findViewById(R.id.row_follow_up_care_level);

    private TextView scheduleDateView = itemView.findViewById(R.id.row_follow_up_care_date);

    private ImageView insuranceImageView = itemView.findViewById(R.id.row_follow_up_care_insurance_image_view);

    private TextView errorMessageView = itemView.findViewById(R.id.row_follow_up_care_error);

    private CheckBox selectCheckbox = itemView.findViewById(R.id.row_follow_up_care_select_checkbox);

    FollowUpCareRow(ViewGroup parent) {
        // Passing parent with attachToRoot false gives the row its layout params from the parent.
        // RecyclerView attaches the view itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_follow_up_care, parent, false));

        // Do not allow any changes in select checkbox, it is just a presentation view
        selectCheckbox.setClickable(false);
    }

    /**
     * Binds the views with specific information
     *
     * @param context            to obtain glide to get images
     * @param followUpCare       the object containing all the information to be shown
     * @param onItemClickListener a listener for items click in the list
     */
    void set(final Context context, final FollowUpCare followUpCare,
       final OnItemClickListener onItemClickListener, final boolean multiSelectionEnabled, final int position) {
        Person person = followUpCare.person;

        // Show profile image
        if (person.hasProfilePhoto()) {
            // The ETag signature is part of Glide's cache key. A changed photo at the same URL is
            // therefore fetched again rather than served from the disk cache. On load failure the
            // placeholder is shown instead.
            Glide.with(context)
                .load(Server.getPersonImageURL(followUpCare.remoteID))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .signature(new StringSignature(person.getProfilePhotoETag()))
                .bitmapTransform(new CropCircleTransformation(context))
                .crossFade()
                .error(R.drawable.placeholder_person)
                .into(profileImageView);
        } else {
            // Rows are recycled, so this branch has to reset the image, or the previous person's
            // photo would stay; a photo load still pending from that bind is cancelled first.
            Glide.clear(profileImageView);
            profileImageView.setImageResource(R.drawable.placeholder_person);
        }

        // Row view info
        nameView.setText(person.getName());
        ageView.setText(context.getString(R.string.follow_up_care_row_age_and_level_separator,
            person.getAgeHumanReadable(context)));

        // This query runs on every bind. querySingle yields null when no InsuranceComplexity row
        // has this insuranceID.
        InsuranceComplexity insuranceComplexity = SQLite.select()
            .from(InsuranceComplexity.class)
            .where(InsuranceComplexity_Table.insuranceID.eq(
                followUpCare.getInsuranceID()))
            .querySingle();
        // With a mapping for the insurance, the person's level is translated through it; otherwise
        // the raw level is shown. In both branches getComplexityLevel() is unboxed, so it must not
        // be null.
        if (null != insuranceComplexity) {
            levelView.setLevel(insuranceComplexity.getComplexityLevelTranslation(person.getComplexityLevel().longValue()));
        } else {
            levelView.setLevel(person.getComplexityLevel().intValue());
        }
        scheduleDateView.setText(followUpCare.getScheduleDateHumanReadable());

        // Show insurance image
        if (followUpCare.hasInsuranceLogo()) {
            // Visibility is restored explicitly because a recycled row may have been set to GONE
            // by the else branch.
            insuranceImageView.setVisibility(View.VISIBLE);
            Glide.with(context)
                .load(followUpCare.getInsuranceLogoURL())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .signature(new StringSignature(followUpCare.getInsuranceLogoETag()))
                .crossFade()
                .into(insuranceImageView);
        } else {
            // The old bitmap is cleared so a recycled row never keeps another item's logo.
            insuranceImageView.setImageBitmap(null);
            insuranceImageView.setVisibility(View.GONE);
        }

        // Item listener
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This locks on the clicked view, so the listener call and the checkbox update
                // happen under that view's monitor.
                synchronized (v) {
                    if (multiSelectionEnabled) {
                        // The checkbox is not clickable, so it never toggles itself. It shows
                        // whatever selected state the listener returns. The listener is replaced
                        // on each bind, so it always captures this row's current item and mode.
                        boolean selected = onItemClickListener.onItemSelected(v.getContext(), followUpCare);
                        selectCheckbox.setChecked(selected);
                    } else {
                        onItemClickListener.onItemClick(v.getContext(), followUpCare);
                    }
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press, so no regular click follows it.
                return onItemClickListener.onItemLongClicked(view.getContext(), followUpCare);
            }
        });


        // Show error message
        if (FollowUpCare.Status.ERROR == followUpCare.status
            && null != followUpCare.errorStatusMessage
            && !followUpCare.errorStatusMessage.isEmpty()) {
            // The error shows only for ERROR status with a non-null, non-empty message. Every
            // other case hides the view.
            errorMessageView.setText(followUpCare.errorStatusMessage);
            errorMessageView.setVisibility(View.VISIBLE);
        } else {
            errorMessageView.setVisibility(View.GONE);
        }

        // Select checkbox
        selectCheckbox.setChecked(followUpCare.selected);
        // The checked state is set from the model even when the checkbox is hidden. A later bind
        // in multi-selection mode then shows the right state.
        if (multiSelectionEnabled) {
            selectCheckbox.setVisibility(View.VISIBLE);
        } else {
            selectCheckbox.setVisibility(View.GONE);
        }


    }

    /**
     * Callback listener for click in rows from Recycler View List
     */
    interface OnItemClickListener {
        /**
         * Called when user clicks on item
         *
         * @param context     the context of the clicked view
         * @param followUpCare the object containing all the information to be shown
         */
        void onItemClick(Context context, FollowUpCare followUpCare);

        /**
         * Return true to consume the long press.
         */
        boolean onItemLongClicked(Context context, FollowUpCare followUpCare);

        /**
         * Returns the item's new selected state, which the row's checkbox then shows.
         */
        boolean onItemSelected(Context context, FollowUpCare followUpCare);
    }

}
