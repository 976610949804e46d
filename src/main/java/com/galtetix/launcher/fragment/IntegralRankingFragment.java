/*
 * Shows a ranking list together with the current user's own entry. initView reads the "type"
 * argument, turns it into a boolean and requests the list for the stored learner id. On a 200
 * response, the callback fills a header row with the user's avatar, name, grade, total integral
 * and rank, and gives the list to the adapter. The adapter shows an empty layout when it has no
 * rows. onDestroyView clears the binding, so the callback checks it before touching any view.
 */
package com.galtetix.launcher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.R;
import com.galtetix.launcher.adapter.IntegralRankingAdapter;
import com.galtetix.launcher.bean.LearnUserIntegralListBean;
import com.galtetix.launcher.databinding.FragmentIntegralRankingBinding;
import com.galtetix.launcher.databinding.LayoutEmptyBinding;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.XySpUtils;

public class IntegralRankingFragment extends BaseFragment {
    /**
     * Holds "1" only until initView replaces it with the "type" argument.
     */
    private String mRankingType = "1";
    private IntegralRankingAdapter integralRankingAdapter;
    private FragmentIntegralRankingBinding mViewBinding;
    /**
     * True only when the type is "1": newInstance("1") sends isData=true, while "2" or any other
     * string sends false.
     */
    private boolean isData = true;

    /**
     * 创建实例并传递排行类型参数
     */
    public static IntegralRankingFragment newInstance(String type) {
        final IntegralRankingFragment fragment = new IntegralRankingFragment();
        final Bundle args = new Bundle();
        // initView reads this same "type" key through requireArguments(), so creating the fragment
        // without these arguments makes initView throw.
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the fragment's own inflater and no parent, so the root is not attached
        // here; returning it lets the fragment manager attach it.
        mViewBinding = FragmentIntegralRankingBinding.inflate(getLayoutInflater());
        // Runs on every view creation, so a recreated view issues a fresh request.
        initView();
        return mViewBinding.getRoot();
    }

    @Override
    protected void refresh() {
    }

    private void initView() {
        if (mViewBinding == null) return;
        mRankingType = requireArguments().getString("type");
        if (mRankingType.contentEquals("1")) {
            isData = true;
        } else {
            isData = false;
        }
        integralRankingAdapter = new IntegralRankingAdapter(R.layout.item_integral_ranking);
        mViewBinding.ryRanking.setLayoutManager(new LinearLayoutManager(mContext));
        mViewBinding.ryRanking.setAdapter(integralRankingAdapter);
        // The adapter shows this empty layout whenever its data list is empty, including before
        // the response arrives.
        LayoutEmptyBinding viewBinding = LayoutEmptyBinding.inflate(getLayoutInflater());
        integralRankingAdapter.setEmptyView(viewBinding.getRoot());
        learnUserIntegralList(isData);
    }

    private void learnUserIntegralList(boolean isData) {
        // The query is built into the path and the map is null, so learnUserId and isData (as
        // "true" or "false") are the only parameters.
        OkGoUtils.get(UrlUtil.LEARNUSERINTEGRALLIST + "?learnUserId=" + XySpUtils.getLearnID() + "&isData=" + isData, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body();
                // When loginOut returns true for this body, the response is dropped without
                // touching the views.
                if (loginOut(s)) {
                    return;
                }
                // The reply can arrive after the activity is finishing or the fragment is
                // detached; any view work then is skipped.
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed() || isDetached()) {
                    return;
                }
                // The binding is null once onDestroyView has run while the request was in flight.
                if (mViewBinding == null) return;
                LearnUserIntegralListBean learnUserIntegralListBean = GsonUtils.fromJson(s, LearnUserIntegralListBean.class);
                // Any code other than 200 skips the data and only hides the user row.
                if (learnUserIntegralListBean.getCode() == 200) {
                    if (learnUserIntegralListBean.getData().getLearnUserIntegralVoBuilder() != null) {
                        // Both Glide caches are bypassed, so the avatar is fetched again on every
                        // load; on failure the default user icon is shown.
                        Glide.with(mViewBinding.ivHead.getContext())
                                .load(learnUserIntegralListBean.getData().getLearnUserIntegralVoBuilder().getAvatar())//加载的图标
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .error(R.drawable.icon_user_female)//失败时替换的图标
                                .into(mViewBinding.ivHead);//显示图标的容器
                        mViewBinding.tvNickName.setText(learnUserIntegralListBean.getData().getLearnUserIntegralVoBuilder().getUserName());
                        mViewBinding.tvGrade.setText(AppUtils.getGrade(learnUserIntegralListBean.getData().getLearnUserIntegralVoBuilder().getGradeId()));
                        mViewBinding.tvTotalIntegral.setText(String.valueOf(learnUserIntegralListBean.getData().getLearnUserIntegralVoBuilder().getTotalIntegral()));
                        mViewBinding.tvRankingNum.setText(String.valueOf(learnUserIntegralListBean.getData().getLearnUserIntegralVoBuilder().getRanking()));
                    }
                    if (learnUserIntegralListBean.getData().getLearnUserIntegralVoBuilderList() != null) {
                        // setNewInstance replaces the adapter's rows with the returned list; a
                        // null list leaves the earlier rows in place.
                        if (integralRankingAdapter != null)
                            integralRankingAdapter.setNewInstance(learnUserIntegralListBean.getData().getLearnUserIntegralVoBuilderList());
                    }

                    // The check reads the adapter's rows after the update. For example, 10 rows
                    // plus a user entry shows the row, but 0 rows or no user entry hides it.
                    if (integralRankingAdapter.getData().size() == 0 || learnUserIntegralListBean.getData().getLearnUserIntegralVoBuilder() == null) {
                        mViewBinding.llUserInfo.setVisibility(View.GONE);
                    } else {
                        mViewBinding.llUserInfo.setVisibility(View.VISIBLE);
                    }
                } else {
                    mViewBinding.llUserInfo.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the views; a callback that arrives later sees null and
        // returns.
        mViewBinding = null;
    }
}
