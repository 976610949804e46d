/*
 * Shows a learner's points summary, a points record list and two ranking tabs. onCreate inflates
 * the view binding, then initView styles the rules text and wires the back button, and initData
 * sets up the record list, sends two GET requests keyed by the stored learner id, installs the
 * empty view and builds the tabs. The summary request's callback fills the three counters and
 * replaces the record list when the response code is 200. The tabs pair each title with a ranking
 * fragment by list index.
 */
package com.galtetix.launcher.ui.integral;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.R;
import com.galtetix.launcher.adapter.IntegralRecordAdapter;
import com.galtetix.launcher.adapter.ViewPager2Adapter;
import com.galtetix.launcher.bean.LearnUserIntegralInfoBean;
import com.galtetix.launcher.databinding.ActivityIntegralAwardBinding;
import com.galtetix.launcher.databinding.LayoutEmptyBinding;
import com.galtetix.launcher.fragment.IntegralRankingFragment;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.util.XySpUtils;

import java.util.ArrayList;
import java.util.List;

public class IntegralAwardActivity extends BaseActivity {

    /**
     * Assigned in onCreate before initView and initData run, since both read their views through
     * it.
     */
    private ActivityIntegralAwardBinding mViewBinding;
    private IntegralRecordAdapter integralRecordAdapter;


    /**
     * Tab titles, index-aligned with mFragments: the tab at position i shows the title at i for
     * the page built from the fragment at i.
     */
    private List<String> mTitlsList;
    private List<BaseFragment> mFragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_award;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityIntegralAwardBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());


        initView();
        initData();

    }

    private void initView() {
        // 前5个字符加粗，其余文字置灰
        String text = getString(R.string.text_reward_rules_tips);

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(text);
        // Bold covers characters 0 to 4 and gray covers 5 to the end; for a 20-character string
        // that is ranges [0,5) and [5,20). The string must have at least 5 characters, or setSpan
        // throws an index exception.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.color_c3c3c3)), 5, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        mViewBinding.tvRewardRules.setText(spannableString);

        mViewBinding.ivGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        // The adapter exists before the requests are sent, so the summary callback has a list to
        // fill; that callback also checks it for null.
        integralRecordAdapter = new IntegralRecordAdapter(R.layout.item_integral_award);
        mViewBinding.ryRecord.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.ryRecord.setAdapter(integralRecordAdapter);

        //获取学员积分详情数据
        learnUserIntegralInfo();
        //获取学员积分记录列表
        learnUserIntegralList();

        // The empty view hides its image and shows only the text; the adapter displays it while
        // the record list is empty.
        LayoutEmptyBinding binding = LayoutEmptyBinding.inflate(getLayoutInflater());
        binding.ivEmpty.setVisibility(View.GONE);
        binding.tvEmpty.setText(R.string.text_integral_empty);
        integralRecordAdapter.setEmptyView(binding.getRoot());


        initTabLayout();

    }

    private void initTabLayout() {
        mFragments = new ArrayList<>();
        mTitlsList = new ArrayList<>();
        mTitlsList.add("本机构排名");
        mTitlsList.add("全部排名");


        mFragments.add(IntegralRankingFragment.newInstance("1"));
        mFragments.add(IntegralRankingFragment.newInstance("2"));


        ViewPager2Adapter adapter = new ViewPager2Adapter(this, mFragments);

        // A limit equal to the page count (2) keeps both ranking pages alive off screen, so
        // switching tabs does not rebuild them.
        mViewBinding.viewpager.setOffscreenPageLimit(mFragments.size());
        mViewBinding.viewpager.setAdapter(adapter);
        //关联Tablayout和Viewpager
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(mViewBinding.tabLayout, mViewBinding.viewpager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(mTitlsList.get(position));
            }
        });

        tabLayoutMediator.attach();
        // Runs after attach so the selected tab follows the pager; index 1 opens on the "全部排名"
        // tab.
        mViewBinding.viewpager.setCurrentItem(1);

    }


    private void learnUserIntegralInfo() {
        // The learner id from XySpUtils is appended as the only query parameter, and the request
        // is sent with the production headers.
        OkGoUtils.get(UrlUtil.LEARNUSERINTEGRALINFO + "?learnUserId=" + XySpUtils.getLearnID(), null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String res = response.body();
                // When loginOut returns true, the body is not parsed and nothing on screen
                // changes.
                if (loginOut(res)) return;
                LearnUserIntegralInfoBean entityBean = GsonUtils.fromJson(res, LearnUserIntegralInfoBean.class);

                // Only code 200 updates the counters; any other code leaves the views as they
                // were.
                if (entityBean.getCode() == 200) {
                    mViewBinding.tvIntegralNum.setText(entityBean.getData().getSurplusIntegral());
                    mViewBinding.tvGrandTotal.setText(entityBean.getData().getTotalIntegral());
                    mViewBinding.tvAlreadyRedeemed.setText(entityBean.getData().getExchangeIntegral());
                    // setNewInstance replaces the whole record list rather than appending to it.
                    if (entityBean.getData().getIntegralInfos() != null && integralRecordAdapter != null) {
                        integralRecordAdapter.setNewInstance(entityBean.getData().getIntegralInfos());
                    }
                }
            }
        });
    }

    private void learnUserIntegralList() {
        OkGoUtils.get(UrlUtil.LEARNUSERINTEGRALLIST + "?learnUserId=" + XySpUtils.getLearnID(), null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String res = response.body();
                loginOut(res);

            }
        });
    }

}
