/*
 * Holds the views of one merchant row in a RecyclerView and fills them from a MerchantDTO. The
 * constructor binds the annotated fields with ButterKnife and attaches the caller's click listener
 * to the cell view. SetPosition stores the row index as a tag under R.id.idPosition on each bound
 * view, so a shared listener can tell which row was tapped. InitCommon shows name, locality,
 * distance and next opening time, picks card colours, loads the icon and plays the caller's entry
 * animation.
 */
package com.sylazo.deliverease.app.activities.merchant;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.dataModels.MerchantDTO;
import com.squareup.picasso.Picasso;

public class MerchantView extends RecyclerView.ViewHolder {

    @BindView(R.id.idMerchantName)
    TextView mMerchantName;
    @BindView(R.id.idLocation)
    TextView mLocation;
    @BindView(R.id.idTime)
    TextView mTime;
    @BindView(R.id.idDistance)
    TextView mDistance;
    /**
     * The only view that receives the click listener.
     */
    @BindView(R.id.idCellMerchant)
    View mCellMerchant;
    @BindView(R.id.idCardMerChant)
    CardView mCardMerChant;
    @BindView(R.id.idMerchantPic)
    AppCompatImageView mMerchantPic;
    @BindView(R.id.idCloseStatus)
    LinearLayout mMerchantStatus;

    @BindView(R.id.closedStatus)
    AppCompatTextView mMerchantClosedStatus;
    /**
     * Status colour goes on this card, while the caller's bgColor goes on mCardMerChant.
     */
    @BindView(R.id.cv_cardMerchant)
    CardView mMerchantView;

    public MerchantView(View itemView, View.OnClickListener onClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        SetClickListeners(onClickListener);
    }

    /**
     * Only mCellMerchant is wired here; the other views carry the position tag but get no
     * listener.
     */
    void SetClickListeners(View.OnClickListener onClickListener) {
        mCellMerchant.setOnClickListener(onClickListener);
    }

    /**
     * The index is stored as a boxed Integer under the R.id.idPosition key; holders are reused, so
     * the tag stays stale until this is called again for the new row.
     */
    public void SetPosition(int pos) {
        mMerchantName.setTag(R.id.idPosition, pos);
        mLocation.setTag(R.id.idPosition, pos);
        mTime.setTag(R.id.idPosition, pos);
        mDistance.setTag(R.id.idPosition, pos);
        mCellMerchant.setTag(R.id.idPosition, pos);
        mCardMerChant.setTag(R.id.idPosition, pos);
        mMerchantPic.setTag(R.id.idPosition, pos);
        mMerchantStatus.setTag(R.id.idPosition, pos);
        mMerchantClosedStatus.setTag(R.id.idPosition, pos);
    }

    /**
     * merchant.strStatus must not be null, because equalsIgnoreCase is called on it directly.
     */
    public void InitCommon(final Context context, MerchantDTO merchant, int bgColor, Animation animation) {
        mMerchantName.setText(merchant.strName);
        // Locality "A" and sub-locality "B" show as "A, B"; string concatenation prints a null
        // part as "null".
        mLocation.setText(merchant.strLocality + ", " + merchant.strSubLocality);


        // A distance string of "2.5" is shown as "2.5km".
        mDistance.setText(merchant.strDistanceInKmsFromCustomer + "km");

        // Status "Close", in any letter case, gives a grey card; any other value gives a white
        // card.
        if (merchant.strStatus.equalsIgnoreCase("Close")) {
            mMerchantStatus.setVisibility(View.GONE);
            mMerchantClosedStatus.setVisibility(View.GONE);
            mTime.setText(merchant.strNextOpenTime);
            mMerchantView.setCardBackgroundColor(context.getColor(R.color.colorgreyMerchant));
        } else {
            mMerchantStatus.setVisibility(View.GONE);
            mMerchantClosedStatus.setVisibility(View.GONE);
            mTime.setText(merchant.strNextOpenTime);
            mMerchantView.setCardBackgroundColor(context.getColor(R.color.colorWhite));
        }

        // A non-empty icon URL is loaded by Picasso, with default_inventory as both placeholder
        // and error image. An empty string loads ic_groceries_1, and null leaves the image view as
        // it is.
        if (merchant.strIcon != null) {
            if (merchant.strIcon != null && !merchant.strIcon.isEmpty())
                Picasso.with(context).load(merchant.strIcon).placeholder(R.drawable.default_inventory).error(R.drawable.default_inventory).into(mMerchantPic);

            else
                Picasso.with(context).load(R.drawable.ic_groceries_1).into(mMerchantPic);

        }
        mCardMerChant.setCardBackgroundColor(ColorStateList.valueOf(bgColor));
        // The duration is set on the Animation object the caller passes in, so a shared instance
        // is changed for every row that uses it.
        animation.setDuration(200);
        mCellMerchant.setAnimation(animation);
        mCellMerchant.startAnimation(animation);

    }
}
