/*
 * Loads the practice history for one book and subject through ShowIndividuationService and lays it
 * out as rows of up to three entries. onCreate reads bookID and subjectID, then init shows a
 * loading indicator and starts the request. The listener parses the JSON body into a MessageBean
 * of IndividutionBean and switches to the UI thread to build the views. Entries are batched three
 * at a time into inflated item_practice_history rows appended to llPracticeHistory, with a shorter
 * tail row for any remainder. Each entry's status picks the banner text and background, and its
 * correct rate picks the star image. A non-matching response code, an empty list or a parse error
 * hides the scroll view and shows tvEmpty instead.
 */
package com.galtetix.launcher.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.IndividutionBean;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.databinding.ActivityPracticeHistoryBinding;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.service.home.ShowIndividuationService;
import com.galtetix.launcher.util.Helper;
import com.galtetix.service.MessageInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 个性化练习历史详情页
 */

public class PracticeHistoryActivity extends BaseActivity{
    /**
     * View binding for activity_practice_history, set in onCreate before init runs; every later
     * view access, including those from the request callback, goes through it.
     */
    private ActivityPracticeHistoryBinding binding;
    /**
     * Book id read from pdata in onCreate and passed unchanged to showIndividuationTrain; nothing
     * here checks it before the request.
     */
    private String bookID;
    /**
     * Subject id read from pdata in onCreate and sent alongside bookID as the next request
     * argument; it is not checked here either.
     */
    private String subjectID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the binding is set as content and both ids are read before init,
        // because init touches views through the binding and sends the ids with the request.
        super.onCreate(savedInstanceState);
        // Inflating through the generated binding gives typed access to imgBack,
        // svPracticeHistory, tvEmpty and llPracticeHistory without findViewById calls on the
        // activity layout.
        binding = ActivityPracticeHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bookID = pdata.getString("bookID");
        subjectID = pdata.getString("subjectID");
        init();
    }

    /**
     * Wires the back button, shows the loading indicator and fires the single history request; all
     * view building happens in the callback, so the screen stays on the loading state until a
     * response arrives.
     */
    private void init() {
        // The back button reuses onBackPressed, so it behaves the same as the system back action.
        binding.imgBack.setOnClickListener(v -> onBackPressed());
        // The indicator raised here is closed by LoadingDismiss in each callback branch that gets
        // past the logout check: success code, failure code and exception.
        Loading("努力加载中", R.drawable.icon_loading_load, true, false);
        // The fourth request argument is the fixed string "1"; the listener later treats
        // message.getResult() as the raw JSON body.
        ShowIndividuationService.showIndividuationTrain(this, Helper.token, bookID, subjectID, "1", new IActionListener<MessageInfo>() {
            @Override
            public void doAction(View v, MessageInfo message, Object t) {
                // 是否掉线
                if (loginOut(message.getResult())) return;
                // Parsing happens before the thread switch, so if fromJson throws, control jumps
                // to the catch block and no partial row is built.
                try {
                    // An anonymous TypeToken subclass keeps the full generic type
                    // MessageBean<List<IndividutionBean>>, which Gson needs to create
                    // IndividutionBean elements rather than plain maps.
                    Type type = new TypeToken<MessageBean<List<IndividutionBean>>>() {}.getType();
                    // The parsed result is only read later inside the Runnable, after the switch
                    // to the UI thread.
                    MessageBean<List<IndividutionBean>> result = GsonUtils.fromJson(message.getResult(), type);

                    // The raw body is logged only after a successful parse, so a body that fails
                    // to parse is not logged here.
                    Log.d("dev", "getIndividuationList: " + message.getResult());
                    // Views must be changed on the main thread; runOnUiThread runs the block at
                    // once when already on it and otherwise posts it there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only a response code equal to 0xc8 is handled as success; any other
                            // code goes to the failure state at the end of this block.
                            if(result.getCode() == 0xc8){
                                // Dismissed before the rows are built, so the loading indicator
                                // does not stay up during the layout work.
                                LoadingDismiss();
                                List<IndividutionBean> individutionBeanList = result.getData();
                                // A null or empty data list counts as no history and goes to the
                                // else branch, which shows tvEmpty with its layout text rather
                                // than the failure text and icon.
                                if(individutionBeanList != null && individutionBeanList.size() > 0){
                                    // The scroll view and tvEmpty are toggled as a pair so that
                                    // only one of them is visible.
                                    binding.svPracticeHistory.setVisibility(View.VISIBLE);
                                    binding.tvEmpty.setVisibility(View.GONE);
                                    // threeItemList is the batch for the row being built; it gains
                                    // one entry per iteration and is cleared after each full row,
                                    // so after the loop it holds only the remainder, size modulo
                                    // 3.
                                    List<IndividutionBean> threeItemList = new ArrayList<>();
                                    int i = 0;
                                    for (; i < individutionBeanList.size(); i++) {
                                        // Each entry joins the batch before the size check, so
                                        // index i is the last entry of the row being closed.
                                        threeItemList.add(individutionBeanList.get(i));
                                        // A row is built each time the batch reaches three
                                        // entries, at i = 2, 5, 8 and so on; for 7 entries rows
                                        // are built at i = 2 and i = 5, and entry 6 is left for
                                        // the tail row.
                                        if((i+1)%3 == 0){
                                            // With a null parent, the layout_ attributes on the
                                            // item's root are not applied; addView later gives the
                                            // view the container's default layout params.
                                            View view = LayoutInflater.from(PracticeHistoryActivity.this).inflate(R.layout.item_practice_history, null);
                                            // The three star images, banner texts and title texts
                                            // are the first, second and third slots of the row;
                                            // batch index j picks which slot is filled.
                                            ImageView iv_start_fst_level = view.findViewById(R.id.iv_start_fst_level);
                                            ImageView iv_start_sed_level = view.findViewById(R.id.iv_start_sed_level);
                                            ImageView iv_start_third_level = view.findViewById(R.id.iv_start_third_level);
                                            // iv_history3 is looked up only in full rows; whether
                                            // it shows depends on whether more entries follow this
                                            // row.
                                            ImageView iv_history3 = view.findViewById(R.id.iv_history3);
                                            TextView tv_hengfu1 = view.findViewById(R.id.tv_hengfu1);
                                            TextView tv_hengfu2 = view.findViewById(R.id.tv_hengfu2);
                                            TextView tv_hengfu3 = view.findViewById(R.id.tv_hengfu3);
                                            TextView tv_fst_seq = view.findViewById(R.id.tv_fst_seq);
                                            TextView tv_sed_seq = view.findViewById(R.id.tv_sed_seq);
                                            TextView tv_third_seq = view.findViewById(R.id.tv_third_seq);
                                            // Each entry's status selects a branch; a status
                                            // outside 0 to 3 matches no case, so that slot keeps
                                            // whatever the layout shows, title included.
                                            for (int j = 0; j < threeItemList.size(); j++) {
                                                switch (threeItemList.get(j).getStatus()){
                                                    // Status 0 sets only the title; the banner and the
                                                    // star image stay as defined in the layout.
                                                    case 0:
                                                        if(j == 0){
                                                            tv_fst_seq.setText(threeItemList.get(j).getTitle());
                                                        }
                                                        if(j == 1){
                                                            tv_sed_seq.setText(threeItemList.get(j).getTitle());
                                                        }
                                                        if(j == 2){
                                                            tv_third_seq.setText(threeItemList.get(j).getTitle());
                                                        }
                                                        break;
                                                    // Status 1 gets the grey banner with the failed text
                                                    // and one star, whatever the correct rate is.
                                                    case 1:
                                                        if(j == 0){
                                                            tv_hengfu1.setBackgroundResource(R.drawable.img_practice_hengfu_grey);
                                                            tv_hengfu1.setText("闯关失败");
                                                            iv_start_fst_level.setImageResource(R.drawable.img_practice_one_star);
                                                            tv_fst_seq.setText(threeItemList.get(j).getTitle());
                                                        }
                                                        if(j == 1){
                                                            tv_hengfu2.setBackgroundResource(R.drawable.img_practice_hengfu_grey);
                                                            tv_hengfu2.setText("闯关失败");
                                                            iv_start_sed_level.setImageResource(R.drawable.img_practice_one_star);
                                                            tv_sed_seq.setText(threeItemList.get(j).getTitle());
                                                        }
                                                        if(j == 2){
                                                            tv_hengfu3.setBackgroundResource(R.drawable.img_practice_hengfu_grey);
                                                            tv_hengfu3.setText("闯关失败");
                                                            iv_start_third_level.setImageResource(R.drawable.img_practice_one_star);
                                                            tv_third_seq.setText(threeItemList.get(j).getTitle());
                                                        }
                                                        break;
                                                    // Status 2 gets the normal banner with the success
                                                    // text; the one-star image is set and then replaced
                                                    // at once, so 79 shows two stars and 80 shows three.
                                                    case 2:
                                                        if(j == 0){
                                                            tv_hengfu1.setBackgroundResource(R.drawable.img_practice_hengfu);
                                                            tv_hengfu1.setText("闯关成功");
                                                            iv_start_fst_level.setImageResource(R.drawable.img_practice_one_star);
                                                            if(threeItemList.get(j).getCorrectRate() >= 80){
                                                                iv_start_fst_level.setImageResource(R.drawable.img_practice_three_star);
                                                            }else{
                                                                iv_start_fst_level.setImageResource(R.drawable.img_practice_two_star);
                                                            }
                                                            tv_fst_seq.setText(threeItemList.get(j).getTitle());
                                                        }
                                                        if(j == 1){
                                                            tv_hengfu2.setBackgroundResource(R.drawable.img_practice_hengfu);
                                                            tv_hengfu2.setText("闯关成功");
                                                            iv_start_sed_level.setImageResource(R.drawable.img_practice_one_star);
                                                            if(threeItemList.get(j).getCorrectRate() >= 80){
                                                                iv_start_sed_level.setImageResource(R.drawable.img_practice_three_star);
                                                            }else{
                                                                iv_start_sed_level.setImageResource(R.drawable.img_practice_two_star);
                                                            }
                                                            tv_sed_seq.setText(threeItemList.get(j).getTitle());
                                                        }
                                                        if(j == 2){
                                                            tv_hengfu3.setBackgroundResource(R.drawable.img_practice_hengfu);
                                                            tv_hengfu3.setText("闯关成功");
                                                            iv_start_third_level.setImageResource(R.drawable.img_practice_one_star);
                                                            if(threeItemList.get(j).getCorrectRate() >= 80){
                                                                iv_start_third_level.setImageResource(R.drawable.img_practice_three_star);
                                                            }else{
                                                                iv_start_third_level.setImageResource(R.drawable.img_practice_two_star);
                                                            }
                                                            tv_third_seq.setText(threeItemList.get(j).getTitle());
                                                        }
                                                        break;
                                                    // Status 3 gets the grey banner with the in-progress
                                                    // text and the title before its star image is
                                                    // chosen.
                                                    case 3:
                                                        if(j == 0){
                                                            tv_hengfu1.setBackgroundResource(R.drawable.img_practice_hengfu_grey);
                                                            tv_hengfu1.setText("正在闯关");
                                                            tv_fst_seq.setText(threeItemList.get(j).getTitle());
                                                            iv_start_fst_level.setImageResource(R.drawable.img_practice_zero_star);
                                                            // In full rows an in-progress item uses the same steps
                                                            // as in the tail row: 80 or more gives three, 60 or
                                                            // more gives two, above 0 gives one, else zero stars.
                                                            if(threeItemList.get(j).getCorrectRate() >= 80){
                                                                iv_start_fst_level.setImageResource(R.drawable.img_practice_three_star);
                                                            }else if(threeItemList.get(j).getCorrectRate() >= 60){
                                                                iv_start_fst_level.setImageResource(R.drawable.img_practice_two_star);
                                                            }else if(threeItemList.get(j).getCorrectRate() > 0){
                                                                iv_start_fst_level.setImageResource(R.drawable.img_practice_one_star);
                                                            }
                                                        }
                                                        if(j == 1){
                                                            tv_hengfu2.setBackgroundResource(R.drawable.img_practice_hengfu_grey);
                                                            tv_hengfu2.setText("正在闯关");
                                                            tv_sed_seq.setText(threeItemList.get(j).getTitle());
                                                            iv_start_sed_level.setImageResource(R.drawable.img_practice_zero_star);
                                                            if(threeItemList.get(j).getCorrectRate() >= 80){
                                                                iv_start_sed_level.setImageResource(R.drawable.img_practice_three_star);
                                                            }else if(threeItemList.get(j).getCorrectRate() >= 60){
                                                                iv_start_sed_level.setImageResource(R.drawable.img_practice_two_star);
                                                            }else if(threeItemList.get(j).getCorrectRate() > 0){
                                                                iv_start_sed_level.setImageResource(R.drawable.img_practice_one_star);
                                                            }
                                                        }
                                                        if(j == 2){
                                                            tv_hengfu3.setBackgroundResource(R.drawable.img_practice_hengfu_grey);
                                                            tv_hengfu3.setText("正在闯关");
                                                            tv_third_seq.setText(threeItemList.get(j).getTitle());
                                                            iv_start_third_level.setImageResource(R.drawable.img_practice_zero_star);
                                                            if(threeItemList.get(j).getCorrectRate() >= 80){
                                                                iv_start_third_level.setImageResource(R.drawable.img_practice_three_star);
                                                            }else if(threeItemList.get(j).getCorrectRate() >= 60){
                                                                iv_start_third_level.setImageResource(R.drawable.img_practice_two_star);
                                                            }else if(threeItemList.get(j).getCorrectRate() > 0){
                                                                iv_start_third_level.setImageResource(R.drawable.img_practice_one_star);
                                                            }
                                                        }
                                                        break;
                                                }
                                            }
                                            // 后面还有数据时显示连接图
                                            if(i + 1 < individutionBeanList.size()){
                                                // For 6 entries, the second row at i = 5 gives 6 <
                                                // 6, which is false, so iv_history3 keeps its layout
                                                // visibility; for 7 entries the same row shows it
                                                // because entry 6 follows.
                                                iv_history3.setVisibility(View.VISIBLE);
                                            }
                                            // Rows are appended in order and never removed, so
                                            // calling init again would add a second copy of every
                                            // row.
                                            binding.llPracticeHistory.addView(view);
                                            // Clearing here is what limits each row to three
                                            // entries and leaves the remainder for the tail row.
                                            threeItemList.clear();
                                        }
                                    }
                                    // A tail row is built only when the entry count is not a
                                    // multiple of three, and it then holds one or two entries; it
                                    // never sets iv_history3.
                                    if(threeItemList.size() > 0){
                                        // The tail row inflates the same item layout as a full
                                        // row, again with no parent.
                                        View view = LayoutInflater.from(PracticeHistoryActivity.this).inflate(R.layout.item_practice_history, null);
                                        ImageView iv_start_fst_level = view.findViewById(R.id.iv_start_fst_level);
                                        ImageView iv_start_sed_level = view.findViewById(R.id.iv_start_sed_level);
                                        ImageView iv_start_third_level = view.findViewById(R.id.iv_start_third_level);
                                        // The tail row also looks up iv_history1, iv_history2,
                                        // rl_history2 and rl_history3 so that slots beyond the
                                        // remaining entries can be hidden.
                                        ImageView iv_history1 = view.findViewById(R.id.iv_history1);
                                        ImageView iv_history2 = view.findViewById(R.id.iv_history2);
                                        RelativeLayout rl_history2 = view.findViewById(R.id.rl_history2);
                                        RelativeLayout rl_history3 = view.findViewById(R.id.rl_history3);
                                        TextView tv_hengfu1 = view.findViewById(R.id.tv_hengfu1);
                                        TextView tv_hengfu2 = view.findViewById(R.id.tv_hengfu2);
                                        TextView tv_hengfu3 = view.findViewById(R.id.tv_hengfu3);
                                        TextView tv_fst_seq = view.findViewById(R.id.tv_fst_seq);
                                        TextView tv_sed_seq = view.findViewById(R.id.tv_sed_seq);
                                        TextView tv_third_seq = view.findViewById(R.id.tv_third_seq);
                                        // 如果只有一个数据
                                        if(threeItemList.size() == 1){
                                            // GONE rather than INVISIBLE, so the hidden views take
                                            // no space; with one entry everything after the first
                                            // slot is removed.
                                            iv_history1.setVisibility(View.GONE);
                                            rl_history2.setVisibility(View.GONE);
                                            iv_history2.setVisibility(View.GONE);
                                            rl_history3.setVisibility(View.GONE);
                                        }else if(threeItemList.size() == 2){
                                            // 如果只有两个数据
                                            iv_history2.setVisibility(View.GONE);
                                            // With two entries, only iv_history2 and the third
                                            // slot are hidden, and iv_history1 keeps its layout
                                            // visibility.
                                            rl_history3.setVisibility(View.GONE);
                                        }
                                        // The status handling below matches the full-row loop case
                                        // by case; any change to one loop's rules needs the same
                                        // change in the other to keep the two kinds of row
                                        // consistent.
                                        for (int j = 0; j < threeItemList.size(); j++) {
                                            switch (threeItemList.get(j).getStatus()){
                                                case 0:
                                                    if(j == 0){
                                                        tv_fst_seq.setText(threeItemList.get(j).getTitle());
                                                    }
                                                    if(j == 1){
                                                        tv_sed_seq.setText(threeItemList.get(j).getTitle());
                                                    }
                                                    if(j == 2){
                                                        tv_third_seq.setText(threeItemList.get(j).getTitle());
                                                    }
                                                    break;
                                                // Failed entries show one star whatever the rate, as
                                                // in full rows.
                                                case 1:
                                                    if(j == 0){
                                                        tv_hengfu1.setBackgroundResource(R.drawable.img_practice_hengfu_grey);
                                                        tv_hengfu1.setText("闯关失败");
                                                        iv_start_fst_level.setImageResource(R.drawable.img_practice_one_star);
                                                        tv_fst_seq.setText(threeItemList.get(j).getTitle());
                                                    }
                                                    if(j == 1){
                                                        tv_hengfu2.setBackgroundResource(R.drawable.img_practice_hengfu_grey);
                                                        tv_hengfu2.setText("闯关失败");
                                                        iv_start_sed_level.setImageResource(R.drawable.img_practice_one_star);
                                                        tv_sed_seq.setText(threeItemList.get(j).getTitle());
                                                    }
                                                    if(j == 2){
                                                        tv_hengfu3.setBackgroundResource(R.drawable.img_practice_hengfu_grey);
                                                        tv_hengfu3.setText("闯关失败");
                                                        iv_start_third_level.setImageResource(R.drawable.img_practice_one_star);
                                                        tv_third_seq.setText(threeItemList.get(j).getTitle());
                                                    }
                                                    break;
                                                // Success again ends on two stars below 80 and three
                                                // at 80 or more; a rate of 85, for example,
                                                // overwrites the one-star image with three stars.
                                                case 2:
                                                    if(j == 0){
                                                        tv_hengfu1.setBackgroundResource(R.drawable.img_practice_hengfu);
                                                        tv_hengfu1.setText("闯关成功");
                                                        iv_start_fst_level.setImageResource(R.drawable.img_practice_one_star);
                                                        if(threeItemList.get(j).getCorrectRate() >= 80){
                                                            iv_start_fst_level.setImageResource(R.drawable.img_practice_three_star);
                                                        }else{
                                                            iv_start_fst_level.setImageResource(R.drawable.img_practice_two_star);
                                                        }
                                                        tv_fst_seq.setText(threeItemList.get(j).getTitle());
                                                    }
                                                    if(j == 1){
                                                        tv_hengfu2.setBackgroundResource(R.drawable.img_practice_hengfu);
                                                        tv_hengfu2.setText("闯关成功");
                                                        iv_start_sed_level.setImageResource(R.drawable.img_practice_one_star);
                                                        if(threeItemList.get(j).getCorrectRate() >= 80){
                                                            iv_start_sed_level.setImageResource(R.drawable.img_practice_three_star);
                                                        }else{
                                                            iv_start_sed_level.setImageResource(R.drawable.img_practice_two_star);
                                                        }
                                                        tv_sed_seq.setText(threeItemList.get(j).getTitle());
                                                    }
                                                    if(j == 2){
                                                        tv_hengfu3.setBackgroundResource(R.drawable.img_practice_hengfu);
                                                        tv_hengfu3.setText("闯关成功");
                                                        iv_start_third_level.setImageResource(R.drawable.img_practice_one_star);
                                                        if(threeItemList.get(j).getCorrectRate() >= 80){
                                                            iv_start_third_level.setImageResource(R.drawable.img_practice_three_star);
                                                        }else{
                                                            iv_start_third_level.setImageResource(R.drawable.img_practice_two_star);
                                                        }
                                                        tv_third_seq.setText(threeItemList.get(j).getTitle());
                                                    }
                                                    break;
                                                case 3:
                                                    if(j == 0){
                                                        tv_hengfu1.setBackgroundResource(R.drawable.img_practice_hengfu_grey);
                                                        tv_hengfu1.setText("正在闯关");
                                                        tv_fst_seq.setText(threeItemList.get(j).getTitle());
                                                        // In the tail row an in-progress item starts from
                                                        // zero stars and steps up: 80 or more gives three,
                                                        // 60 or more gives two, above 0 gives one. A rate of
                                                        // 0 keeps zero stars, the same as in a full row.
                                                        iv_start_fst_level.setImageResource(R.drawable.img_practice_zero_star);
                                                        if(threeItemList.get(j).getCorrectRate() >= 80){
                                                            iv_start_fst_level.setImageResource(R.drawable.img_practice_three_star);
                                                        }else if(threeItemList.get(j).getCorrectRate() >= 60){
                                                            iv_start_fst_level.setImageResource(R.drawable.img_practice_two_star);
                                                        }else if(threeItemList.get(j).getCorrectRate() > 0){
                                                            iv_start_fst_level.setImageResource(R.drawable.img_practice_one_star);
                                                        }
                                                    }
                                                    if(j == 1){
                                                        tv_hengfu2.setBackgroundResource(R.drawable.img_practice_hengfu_grey);
                                                        tv_hengfu2.setText("正在闯关");
                                                        tv_sed_seq.setText(threeItemList.get(j).getTitle());
                                                        iv_start_sed_level.setImageResource(R.drawable.img_practice_zero_star);
                                                        if(threeItemList.get(j).getCorrectRate() >= 80){
                                                            iv_start_sed_level.setImageResource(R.drawable.img_practice_three_star);
                                                        }else if(threeItemList.get(j).getCorrectRate() >= 60){
                                                            iv_start_sed_level.setImageResource(R.drawable.img_practice_two_star);
                                                        }else if(threeItemList.get(j).getCorrectRate() > 0){
                                                            iv_start_sed_level.setImageResource(R.drawable.img_practice_one_star);
                                                        }
                                                    }
                                                    if(j == 2){
                                                        tv_hengfu3.setBackgroundResource(R.drawable.img_practice_hengfu_grey);
                                                        tv_hengfu3.setText("正在闯关");
                                                        tv_third_seq.setText(threeItemList.get(j).getTitle());
                                                        iv_start_third_level.setImageResource(R.drawable.img_practice_zero_star);
                                                        if(threeItemList.get(j).getCorrectRate() >= 80){
                                                            iv_start_third_level.setImageResource(R.drawable.img_practice_three_star);
                                                        }else if(threeItemList.get(j).getCorrectRate() >= 60){
                                                            iv_start_third_level.setImageResource(R.drawable.img_practice_two_star);
                                                        }else if(threeItemList.get(j).getCorrectRate() > 0){
                                                            iv_start_third_level.setImageResource(R.drawable.img_practice_one_star);
                                                        }
                                                    }
                                                    break;
                                            }
                                        }
                                        // The tail row is appended after every full row, so it
                                        // ends up as the last row added by this callback.
                                        binding.llPracticeHistory.addView(view);
                                    }
                                }else {
                                    // Reached on a success code with null or empty data; tvEmpty
                                    // keeps its layout text and icon here, unlike the failure
                                    // paths, which set both.
                                    binding.svPracticeHistory.setVisibility(View.GONE);
                                    binding.tvEmpty.setVisibility(View.VISIBLE);
                                }
                            }else {
                                // Failure-code path: dismisses loading first, then swaps the
                                // scroll view for tvEmpty carrying the no-data text and the fail
                                // icon.
                                LoadingDismiss();
                                binding.svPracticeHistory.setVisibility(View.GONE);
                                binding.tvEmpty.setVisibility(View.VISIBLE);
                                binding.tvEmpty.setText("暂无数据");
                                // The icon goes in the top position of the start, top, end, bottom
                                // order, so it is drawn above the text at its intrinsic size; 0 in
                                // the other positions means no drawable there.
                                binding.tvEmpty.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.icon_data_fail, 0, 0);
                            }
                        }
                    });
                }catch (Exception e){
                    // Covers exceptions raised in the try block, such as a parse error from
                    // fromJson; the stack trace is printed and then the same failure view as a
                    // non-matching code is shown.
                    e.printStackTrace();
                    // Views are again changed through runOnUiThread, as in the success path.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Loading is dismissed here too, so a parse error does not leave the
                            // indicator showing.
                            LoadingDismiss();
                            binding.svPracticeHistory.setVisibility(View.GONE);
                            binding.tvEmpty.setVisibility(View.VISIBLE);
                            binding.tvEmpty.setText("暂无数据");
                            binding.tvEmpty.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.icon_data_fail, 0, 0);
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns the same layout that ActivityPracticeHistoryBinding is generated from, so both point
     * at one layout file; onCreate here sets the content from the binding.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_history;
    }
}
