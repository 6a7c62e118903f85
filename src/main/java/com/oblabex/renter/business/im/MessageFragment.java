/*
 * Shows the chat contact list and keeps it current from three sources. MessagePresenter loads and
 * refreshes it and calls back into the show methods. A ChatMessageReceiver pushes incoming and
 * sent messages into addOrUpdateContact, and EventBus login or refresh events re-run the
 * presenter. Each change to the list is followed by notifyDataSetChanged and an update of
 * NewHomeActivity's unread mark. A tap opens ChatActivity, a long press offers block or delete
 * behind confirmation dialogs, and a banner links to the system notification settings while
 * notifications are off.
 */
package com.oblabex.renter.business.im;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garmetor.lib.mgutils.LogUtils2;
import com.garmetor.widget.mgmultistatus.MGMultiStatusRelativeLayout;
import com.garmetor.widget.mgmultistatus.StatusSettings;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.fragment.ScrollFragment;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.business.home.view.activity.NewHomeActivity;
import com.oblabex.renter.model.event.MessageEvent;
import com.fenrezo.acn.im.data.model.msg.ContactMessageInfo;
import com.fenrezo.acn.im.data.model.msg.MsgUser;
import com.fenrezo.acn.im.service.ChatMessageReceiver;
import com.fenrezo.acn.im.socket.model.SocketDataPacket;
import com.fenrezo.acn.im.view.BaseAdapter;
import com.fenrezo.acn.im.view.ChatActivity;
import com.fenrezo.acn.im.view.ContactsAdapter;
import com.fenrezo.acn.im.widget.CustomItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class MessageFragment extends ScrollFragment implements MessageContractView, SwipeRefreshLayout.OnRefreshListener {

    private TextView noticeText;
    private MGMultiStatusRelativeLayout statusView;
    private ContactsAdapter contactsAdapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * This same instance is handed to contactsAdapter in initViews. It is only ever cleared,
     * filled and appended in place, never replaced.
     */
    private List<ContactMessageInfo> contacts = new ArrayList();
    private MessageContractPresenter presenter;
    /**
     * Set from the receiver's onSend callback and cleared by onClose. While it matches a contact,
     * new messages for that contact reset its counter to 0 instead of incrementing it.
     */
    private Long currentChatUserId;
    private ChatMessageReceiver messageReceiver;

    /**
     * Hands ChatActivity the contact's block flag under ChatBlock and a MsgUser built from its id,
     * type, name and avatar under ChatUser.
     */
    private void openChat(BaseAdapter.ViewHolder viewHolder, ContactMessageInfo contact) {
        MsgUser chatUser = new MsgUser(contact.getFriendUserId(), contact.getFriendType(), contact.getDisplayName(), contact.getUserAvatarFilePath());
        Intent intent = new Intent(getContext(), ChatActivity.class);
        intent.putExtra("ChatBlock", contact.isBlock());
        intent.putExtra("ChatUser", chatUser);
        startActivity(intent);
    }

    private void showContactOptions(BaseAdapter.ViewHolder viewHolder, ContactMessageInfo contact) {
        showContactOptionsDialog(contact);
    }

    /**
     * Hides the banner when the system allows this app's notifications and shows it otherwise.
     * onResume calls it, so the banner follows changes the user made in settings.
     */
    private void updateNoticeVisibility() {
        if (NotificationManagerCompat.from(this.getContext()).areNotificationsEnabled()) {
            noticeText.setVisibility(View.GONE);
        } else {
            noticeText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only packets of type 2 become contact updates; every other type is ignored.
     */
    private void onSocketPacket(com.fenrezo.acn.im.socket.model.SocketDataPacket packet) {
        if (packet.getType() == 2) {
            ContactMessageInfo contactMessageInfo = new ContactMessageInfo(packet);
            addOrUpdateContact(contactMessageInfo);
        }
    }

    private void deleteContact(ContactMessageInfo contact, DialogInterface dialog, int which) {
        presenter.deleteContact(contact.getFriendType(), contact.getFriendUserId());
        dialog.dismiss();
    }

    /**
     * The name is appended in quotes only when it is non-empty, so an empty name leaves the bare
     * prompt. The options dialog closes at once, and the confirm dialog stays open until cancel or
     * delete is tapped.
     */
    private void confirmDeleteContact(ContactMessageInfo contact, Dialog dialog, View view) {
        StringBuilder sb = new StringBuilder();
        sb.append("确定删除 ");
        if (!TextUtils.isEmpty(contact.getDisplayName())) {
            sb.append("\"");
            sb.append(contact.getDisplayName());
            sb.append("\"");
        }
        DialogUtils.showConfirmDialog(getContext(), null, sb.toString(), false, "取消", (DialogInterface dialog2, int which) -> {
            dialog2.dismiss();
        }, "删除", (DialogInterface dialog2, int which) -> {
            deleteContact(contact, dialog2, which);
        }, null, null);
        dialog.dismiss();
    }

    /**
     * Chooses unblock or block from the contact's current flag. The local contact object is not
     * changed here.
     */
    private void toggleBlockContact(ContactMessageInfo contact, DialogInterface dialog, int which) {
        if (contact.isBlock()) {
            presenter.unblockContact(contact.getFriendType(), contact.getFriendUserId());
        } else {
            presenter.blockContact(contact.getFriendType(), contact.getFriendUserId());
        }
        dialog.dismiss();
    }

    private void confirmBlockContact(ContactMessageInfo contact, Dialog dialog, View view) {
        StringBuilder sb = new StringBuilder();
        sb.append(contact.isBlock() ? "确定取消屏蔽" : "确定屏蔽");
        if (!TextUtils.isEmpty(contact.getDisplayName())) {
            sb.append("\"");
            sb.append(contact.getDisplayName());
            sb.append("\"");
        }
        DialogUtils.showConfirmDialog(getContext(), null, sb.toString(), false, "取消", (DialogInterface dialog2, int which) -> {
            dialog2.dismiss();
        }, "确定", (DialogInterface dialog2, int which) -> {
            toggleBlockContact(contact, dialog2, which);
        }, null, null);
        dialog.dismiss();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void reloadContacts() {
        if (presenter != null) {
            presenter.initIm();
        }
    }

    @Override
    public void showEmpty(String msg) {
        // Each show method first stops the pull-to-refresh spinner, whichever request just ended.
        refreshLayout.setRefreshing(false);
        if (TextUtils.isEmpty(msg)) {
            // Without a message the default settings of status 2 are used; otherwise a
            // StatusSettings carrying the message is passed.
            statusView.show(2);
        } else {
            StatusSettings se = new StatusSettings.StatusSettingsBuilder().setMessage(msg).build();
            statusView.show(2, se);
        }
    }

    @Override
    public void showError(String msg) {
        refreshLayout.setRefreshing(false);
        if (TextUtils.isEmpty(msg)) {
            statusView.show(3);
        } else {
            StatusSettings se = new StatusSettings.StatusSettingsBuilder().setMessage(msg).build();
            // The three-argument show form is used only for status 3 with a message.
            statusView.show(3, se, true);
        }
    }

    @Override
    public void showContacts(List<ContactMessageInfo> contacts) {
        refreshLayout.setRefreshing(false);
        // Clearing before the check means a null or empty result drops the previous contacts from
        // the shared list.
        this.contacts.clear();
        if (contacts != null && contacts.size() > 0) {
            statusView.showContent();
            this.contacts.addAll(contacts);
            contactsAdapter.notifyDataSetChanged();
            updateUnreadMark();
        } else {
            statusView.show(2);
        }
    }

    /**
     * The block label reflects the contact's current flag, and the close icon only dismisses.
     * Block and delete each dismiss this dialog and open a second confirm dialog.
     */
    public void showContactOptionsDialog(final ContactMessageInfo contact) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_im_contact_item_operate, null);
        TextView nameText = (TextView) contentView.findViewById(R.id.tv_title);
        nameText.setText(contact.getDisplayName());
        TextView blockText = (TextView) contentView.findViewById(R.id.tv_block);
        blockText.setText(contact.isBlock() ? "取消屏蔽他/她" : "屏蔽他/她");
        TextView deleteText = (TextView) contentView.findViewById(R.id.tv_delete);
        ImageView closeIcon = (ImageView) contentView.findViewById(R.id.iv_close);
        final Dialog dialog = new Dialog(getContext(), R.style.CornerDialog);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        closeIcon.setOnClickListener((View view) -> {
            dialog.dismiss();
        });
        blockText.setOnClickListener((View view) -> {
            confirmBlockContact(contact, dialog, view);
        });
        deleteText.setOnClickListener((View view) -> {
            confirmDeleteContact(contact, dialog, view);
        });
        dialog.show();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_message, container, false);
    }

    /**
     * 设置未读标记
     */
    private void updateUnreadMark() {
        // Stops at the first contact with a positive unread count. The result is cast to
        // NewHomeActivity, so hosting this fragment in any other activity throws
        // ClassCastException.
        boolean hasUnRead = false;
        for (ContactMessageInfo info : contacts) {
            if (info.getUnReadCount() > 0) {
                hasUnRead = true;
                break;
            }
        }
        ((NewHomeActivity) getActivity()).setMessageUnReadMark(hasUnRead);
    }

    /**
     * Contacts are matched by friend user id. A match gets the new last message and time, and its
     * counter is reset to 0 if it is the open chat or otherwise raised by 1, for example from 3 to
     * 4. An unknown id is appended at the end, and the content view is shown.
     */
    private void addOrUpdateContact(ContactMessageInfo contact) {
        if (contacts.size() > 0) {
            for (ContactMessageInfo item : contacts) {
                if (item.getFriendUserId() == contact.getFriendUserId()) {
                    item.updateData(contact.getLastMessage(), contact.getLastMessageTimeStr());
                    if (currentChatUserId != null && item.getFriendUserId() == currentChatUserId) {
                        item.setNoToAckNum(0);
                    } else {
                        item.setNoToAckNum(item.getNoToAckNum() + 1);
                    }
                    contactsAdapter.notifyDataSetChanged();
                    updateUnreadMark();
                    return;
                }
            }
        }
        statusView.showContent();
        contacts.add(contact);
        contactsAdapter.notifyDataSetChanged();
        updateUnreadMark();
    }

    /**
     * 注册消息接收器
     */
    private void registerMessageReceiver() {
        // The first callback handles incoming packets. The listener records which chat is open and
        // also feeds contacts reported by onSend into the list.
        messageReceiver = new ChatMessageReceiver(getContext(), (SocketDataPacket packet) -> {
            onSocketPacket(packet);
        }, new ChatMessageReceiver.OnMessageSenderListener() {
            @Override
            public void onClose(long userId) {
                currentChatUserId = null;
            }

            @Override
            public void onSend(@NotNull ContactMessageInfo contact) {
                currentChatUserId = contact.getFriendUserId();
                addOrUpdateContact(contact);
            }
        });
        messageReceiver.register();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the receiver and EventBus registrations made in onViewCreated.
        messageReceiver.unRegister();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPresenter(MessageContractPresenter presenter) {

    }

    @Override
    public void scroll2Top() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        if (event == null)
            return;
        LogUtils2.logDebug(TAG, "====MessageEvent onEventMainThread ===");
        // A login event calls initIm; otherwise the refresh flag calls refreshContacts. An event
        // with neither flag set is ignored.
        if (event.isLogin) {
            presenter.initIm();
        } else if (event.isNeedRefresh) {
            presenter.refreshContacts();
        }
    }

    @Override
    public void onRefresh() {
        if (presenter != null) {
            presenter.refreshContacts();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs initIm each time the fragment resumes, provided the presenter has been created.
        reloadContacts();
        if (AppConfig.isLogin()) {
            // The banner check is posted 100 ms later and is skipped if getContext returns null by
            // then, since updateNoticeVisibility needs a context.
            new Handler().postDelayed(() -> {
                if (getContext() != null) {
                    updateNoticeVisibility();
                }
            }, 100);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerMessageReceiver();
        EventBus.getDefault().register(this);
        initViews(view);
        setupListeners();
        // The presenter is created after initViews because its callbacks, showContacts, showEmpty
        // and showError, use refreshLayout, statusView and contactsAdapter.
        presenter = new MessagePresenter(this);
        presenter.start();
        if (AppConfig.isLogin()) {
            presenter.refreshContacts();
        }
    }

    /**
     * 设置监听
     */
    private void setupListeners() {
        noticeText.setOnClickListener((View view) -> {
            openNotificationSettings(view);
        });
    }

    /**
     * 初始化界面
     */
    private void initViews(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_blue_light, android.R.color.holo_green_light);
        // Sets the spinner's end offset to 24 dp, converted to pixels for the current screen
        // density.
        refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        refreshLayout.setOnRefreshListener(this);
        noticeText = (TextView) view.findViewById(R.id.tv_notice);
        statusView = (MGMultiStatusRelativeLayout) view.findViewById(R.id.statusView);
        contactsAdapter = new ContactsAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = (RecyclerView) view.findViewById(R.id.rvContacts);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(contactsAdapter);
        recyclerView.addItemDecoration(new CustomItemDecoration(getContext()));
        contactsAdapter.setData(contacts);
        contactsAdapter.setOnItemClickListener((viewHolder, contact) -> {
            openChat(viewHolder, contact);
        });
        contactsAdapter.setOnItemLongClickListener((viewHolder, contact) -> {
            showContactOptions(viewHolder, contact);
        });
    }

    /**
     * 打开app通知设置页面
     */
    private void openNotificationSettings(View view) {
        Intent intent = new Intent();
        // Builds one of three intents by API level. From O, the package goes in the
        // EXTRA_APP_PACKAGE key. From LOLLIPOP up to O, it goes in app_package and app_uid extras.
        // Older versions open the app details page instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getContext().getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", getContext().getPackageName());
            intent.putExtra("app_uid", getContext().getApplicationInfo().uid);
        } else {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
        }
        // NEW_TASK starts the settings screen in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
