/*
 * Shows a multi-select list of users with avatar, nickname and grade, and keeps each user's
 * checked flag beside it in a list of KeyValue pairs. Tapping a row flips that flag and reports
 * the position through IndexBack. Callers read the resulting selection from
 * getUserInfoUtilKeyValue.
 */
package com.galtetix.launcher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galtetix.launcher.R;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.util.KeyValue;
import com.galtetix.launcher.util.UserInfoUtil;
import com.galtetix.launcher.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.Holder> {

    /**
     * Key holds the checked flag and Value holds the user, in the same order as the list passed
     * in; getUserInfoUtilKeyValue returns this live list.
     */
    private List<KeyValue<Boolean, UserInfoUtil>> userInfoUtilKeyValue;
    private IndexBack indexBack;
    private Context context;
    private List<UserInfoUtil> userInfoUtils;
    /**
     * Every user starts unchecked.
     */
    public UserListAdapter(Context context, List<UserInfoUtil> userInfoUtils, IndexBack indexBack) {
        userInfoUtilKeyValue = new ArrayList<>();
        this.context = context;
        this.indexBack = indexBack;
        this.userInfoUtils = userInfoUtils;
        for (int i = 0; i < userInfoUtils.size(); i++) {
            userInfoUtilKeyValue.add(new KeyValue<>(false, userInfoUtils.get(i)));
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_list_checked, null);
        return new Holder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        UserInfoUtil userInfoUtil = userInfoUtilKeyValue.get(position).Value;
        // A checked row gets the highlight background and a visible check icon. An unchecked row
        // is transparent and its icon is INVISIBLE rather than GONE, so the row keeps the same
        // layout either way.
        holder.rl_item.setBackgroundColor(context.getResources().getColor(userInfoUtilKeyValue.get(position).Key?R.color.color_E5F2FD:R.color.transparent,null));
        holder.img_check_status.setVisibility(userInfoUtilKeyValue.get(position).Key?View.VISIBLE:View.INVISIBLE);

        holder.tv_user_name.setText(userInfoUtil.getNickName());
        // The grade is converted to an Integer and mapped through SubjectBase.GetGrade to the name
        // that is displayed.
        holder.tv_user_grade.setText(SubjectBase.GetGrade(Integer.valueOf(userInfoUtil.getGrade())).Name);
        // If the avatar fails to load, the default female avatar drawable is shown instead.
        Glide.with(context).load(userInfoUtil.getAvatar()).error(R.drawable.icon_user_female).into(holder.img_head);

        holder.rl_item.setOnClickListener(v -> {
            // The flag is toggled here, but this adapter does not rebind the row. Its highlight
            // changes only the next time the row is bound, for example after the IndexBack
            // receiver notifies a change.
            userInfoUtilKeyValue.get(position).Key = !userInfoUtilKeyValue.get(position).Key;
            if(indexBack!=null){
                indexBack.index(position);
            }
        });
    }

    public List<KeyValue<Boolean, UserInfoUtil>> getUserInfoUtilKeyValue() {
        return userInfoUtilKeyValue;
    }

    @Override
    public int getItemCount() {
        return userInfoUtils.size();
    }

    static class Holder extends RecyclerView.ViewHolder{

        RelativeLayout rl_item;
        CircleImageView img_head;
        ImageView img_check_status;
        TextView tv_user_name;
        TextView tv_user_grade;

        public Holder(@NonNull View itemView) {
            super(itemView);
            // The row container is looked up by the id cl_item and used as a RelativeLayout.
            rl_item = itemView.findViewById(R.id.cl_item);
            img_head = itemView.findViewById(R.id.img_head);
            img_check_status = itemView.findViewById(R.id.img_check_status);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_user_grade = itemView.findViewById(R.id.tv_user_grade);
        }
    }
}
