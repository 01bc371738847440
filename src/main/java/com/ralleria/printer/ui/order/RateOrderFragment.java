/*
 * Lets a user rate an order with stars, pick labels and write a remark. Each rating change is
 * snapped up to a whole star. Four or more stars shows the good-label set, and fewer shows the
 * bad-label set with a prompt for a reason. The presenter loads label settings in initData and
 * returns them through showRateInfos. The submit button calls presenter.submitReview.
 * getStarRating, getSelectedTagIds and getRateComment expose the form to the presenter. submitRate
 * puts the same values into the host activity's result and finishes it.
 */
package com.ralleria.printer.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralleria.printer.R;
import com.ralleria.printer.config.IntentConstants;
import com.ralleria.printer.sdk.model.order.RateInfo;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.base.BaseFragment;
import com.ralleria.printer.ui.contract.RateView;
import com.ralleria.printer.ui.order.adapter.RateAdapter;
import com.ralleria.printer.ui.order.presenter.ReviewOrderPresenter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class RateOrderFragment extends BaseFragment implements RateView {

    private ReviewOrderPresenter presenter;
    /**
     * Created in initScoreList during initViews; the comment switches and showRateInfos require it
     * to exist.
     */
    private RateAdapter rateAdapter;

    @BindView(R.id.rate)
    RatingBar mRate;
    @BindView(R.id.comment)
    TextView mComment;
    @BindView(R.id.rv_show)
    RecyclerView mScoreList;
    @BindView(R.id.remark)
    EditText mRemark;
    @BindView(R.id.take)
    Button mTake;


    /**
     * Used for ratings of 4 and up: the adapter switches to its primary labels and the prompt text
     * changes to match.
     */
    public void showGoodComment() {
        rateAdapter.switchToPrimary();
        mComment.setText(getString(R.string.comments_disbursement_centralized));
    }

    /**
     * Labels are laid out in a two-column grid.
     */
    public void initScoreList() {
        rateAdapter = new RateAdapter(getContext());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mScoreList.setLayoutManager(gridLayoutManager);
        mScoreList.setAdapter(rateAdapter);
    }


    /**
     * Used for ratings below 4, switching the adapter to its secondary labels along with the
     * reason prompt.
     */
    public void showBadComment() {
        rateAdapter.switchToSecondary();
        mComment.setText(getString(R.string.comment_please_fill_in_the_reason));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rate_order;
    }

    @Override
    protected void initData() {
        // The presenter must already be attached by createSubscription, and it answers through
        // showRateInfos.
        presenter.loadReviewSettings();
    }

    @OnClick(R.id.take)
    void onClick(View v) {
        if (v.getId() == R.id.take) {
            presenter.submitReview();
        }
    }


    @Override
    protected BasePresenter createSubscription() {
        presenter = new ReviewOrderPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void initViews() {
        initScoreList();
        mRate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Any value between two whole stars rounds up, and anything under 1 becomes 1; for
                // example 3.5 becomes 4 and 0 becomes 1, while an exact 2.0 matches no branch and
                // stays 2.
                if (rating < 1) {
                    rating = 1;
                } else if (rating < 2 && rating > 1) {
                    rating = 2;
                } else if (rating < 3 && rating > 2) {
                    rating = 3;
                } else if (rating < 4 && rating > 3) {
                    rating = 4;
                } else if (rating < 5 && rating > 4) {
                    rating = 5;
                }
                // Writing the snapped value back keeps the bar on whole stars; a re-entrant
                // callback sees an integer and leaves it unchanged.
                ratingBar.setRating(rating);
                // With the snapped value, 3.5 → 4 shows the good labels, while 3.0 shows the bad
                // ones.
                if (rating >= 4) {
                    showGoodComment();
                } else {
                    showBadComment();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
            }
        });
    }

    @Override
    public Activity getHostActivity() {
        return getLifecycleActivity();
    }


    @Override
    public int getReviewOrderId() {
        // Reads the id from the fragment arguments, falling back to 0 when the key is absent.
        return getArguments().getInt(IntentConstants.rateOrderIdKey, 0);
    }

    @Override
    public void showRateInfos(List<RateInfo> goodLabels, List<RateInfo> badLabels) {
        // Both label sets are handed over at once, so later switches between them need no new
        // request.
        rateAdapter.addRates(goodLabels, badLabels);
        rateAdapter.notifyDataSetChanged();
    }

    @Override
    public int getStarRating() {
        // The cast truncates and a zero rating reports 1, so the result always lies between 1 and
        // the bar's maximum; 3.0 gives 3.
        if ((int) mRate.getRating() == 0)
            return 1;
        return (int) mRate.getRating();
    }


    @Override
    public String getSelectedTagIds() {
        // The selected label ids from the adapter are what is returned as the tag ids.
        return rateAdapter.getSelectedIds();
    }

    @Override
    public String getRateComment() {
        return mRemark.getText().toString();
    }

    @Override
    public void submitRate() {
        Intent intent = new Intent();
        // The result carries the same star count, remark and tag ids that the getters expose.
        intent.putExtra(IntentConstants.rateOrderRateKey, getStarRating());
        intent.putExtra(IntentConstants.rateOrderReviewDataKey, getRateComment());
        intent.putExtra(IntentConstants.rateOrderRateIdKey, getSelectedTagIds());
        // The result is set before finish so the calling activity receives RESULT_OK together with
        // these extras.
        getLifecycleActivity().setResult(Activity.RESULT_OK, intent);
        getLifecycleActivity().finish();
    }
}
