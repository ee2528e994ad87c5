/*
 * Adapter that shows a list of UserContactEntity contacts, one ChatListViewHolder per row, and
 * opens ChatMainActivity when a row is tapped. The adapter itself is the click listener given to
 * every row. Each holder stores its entity as the row's tag, and onClick reads that tag back to
 * fill the launch extras.
 */
package com.allalix.jphero.module.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseRecyclerAdapter;
import com.allalix.jphero.model.db.entity.UserContactEntity;
import com.allalix.jphero.module.chat.ChatMainActivity;

import java.util.ArrayList;
import java.util.List;

public class ChatListAdapter extends BaseRecyclerAdapter<ChatListViewHolder> implements View.OnClickListener {
    
    List<UserContactEntity> list = new ArrayList<>();
    
    Context context;
    
    public ChatListAdapter(List<UserContactEntity> list, Context context) {
        this.list = list;
        this.context = context;
    }
    
    /**
     * Only swaps the backing reference; getItemCount and onBindViewHolder read whichever list is
     * current.
     */
    public void setList(List<UserContactEntity> list) {
        this.list = list;
        
    }
    
    public List<UserContactEntity> getList() {
        return list;
    }
    
    @Override
    public ChatListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_chat_list, parent, false));
    }
    
    @Override
    public void onBindViewHolder(ChatListViewHolder holder, int position) {
        // Passes this adapter as the row listener so taps come back to onClick.
        holder.onBindView(list.get(position), this);
    }
    
    @Override
    public int getItemCount() {
        return list.size();
    }
    
    @Override
    public void onClick(View v) {
        // The instanceof check also rejects a null tag, so clicks on views without a contact
        // entity do nothing.
        if (v.getTag() instanceof UserContactEntity) {
            UserContactEntity contactEntity = (UserContactEntity) v.getTag();
            Intent intent = new Intent(context, ChatMainActivity.class);
            intent.putExtra("ANONYMOUS", contactEntity.getAnonymous());
            intent.putExtra("TO_USER_ID", contactEntity.getContact_id());
            intent.putExtra("TO_NICKNAME", contactEntity.getContacts_nickname());
            intent.putExtra("TO_AVATAR", contactEntity.getContacts_avatar());
            context.startActivity(intent);
        }
    }
}
