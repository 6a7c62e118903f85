/*
 * Drives the message contact screen. Startup is one chain: initIm fetches an IM token,
 * startImSession opens the socket, loginIm logs in, and only then do the heartbeat and the contact
 * list load. Each step starts the next from its success callback, and each failure is sent to the
 * view's error state. IMNetworkAPIFactory.INSTANCE holds the shared IM state: its configured token
 * decides whether startup is skipped, and its common API does login and heartbeat. Block, unblock
 * and delete go through FriendRelationManager. Each shows a toast and, on success, reloads the
 * whole contact list.
 */
package com.oblabex.renter.business.im;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.business.im.friend.FriendRelationManager;
import com.fenrezo.acn.im.data.IMRepository;
import com.fenrezo.acn.im.data.model.ContactDataList;
import com.fenrezo.acn.im.data.model.msg.MsgUser;
import com.fenrezo.acn.im.presenter.BasePresenter;
import com.fenrezo.acn.im.socket.IMNetworkAPIFactory;
import com.fenrezo.acn.im.socket.listener.OnAPIListener;
import com.fenrezo.acn.im.socket.listener.OnConnectCallback;
import com.fenrezo.acn.im.socket.model.SocketDataPacket;

import org.jetbrains.annotations.NotNull;

class MessagePresenter extends BasePresenter<MessageContractView> implements MessageContractPresenter {

    MessagePresenter(MessageContractView view) {
        super(view);
    }

    /**
     * 启动IM：获取IM token后启动IM服务
     */
    @Override
    public void initIm() {
        // 已经如果有值，则不需要重新加载
        if (!TextUtils.isEmpty(IMNetworkAPIFactory.INSTANCE.getConfig().getToken())) {
            return;
        }
        // Both checks are needed because startImSession reads the user's renter id, name and logo.
        if (AppConfig.isLogin() && AppConfig.mUser != null) {
            IMRepository.INSTANCE.getImToken(new SimpleCallBack<String>() {
                @Override
                public void onError(ApiException e) {
                    mView.showError(e.getMessage());
                }

                @Override
                public void onSuccess(String token) {
                    // AppConfig.mUser is read when the token arrives, not when the request was
                    // sent.
                    startImSession(token, AppConfig.mUser);
                }
            });
        } else {
            mView.showError("您需要先登录，才能查看聊天消息。");
        }
    }

    /**
     * 启动Im
     */
    private void startImSession(String token, User user) {
        MsgUser msgUser = new MsgUser();
        // renterId is a string, and Long.parseLong throws NumberFormatException if it is null or
        // not numeric; "42" becomes 42L.
        msgUser.setUserId(Long.parseLong(user.renterId));
        msgUser.setName(user.userName);
        msgUser.setAvatar(user.userLogo);
        // Only onSuccess moves on to login. onFailure shows an error; onExist leaves the view
        // unchanged.
        IMNetworkAPIFactory.INSTANCE.start(mView.getContext(), token, msgUser, new OnConnectCallback() {
            @Override
            public void onSuccess() {
                loginIm();
            }

            @Override
            public void onExist() {

            }

            @Override
            public void onFailure() {
                // Reported on the socket's thread, so the error is shown from the main thread.
                new Handler(Looper.getMainLooper()).post(() -> mView.showError("服务器采蘑菇去咯 T_T"));
            }
        });
    }


    /**
     * 登录Im
     * <p>
     * 登录成功后开始发送心跳，并加载联系人
     */
    private void loginIm() {
        // Heartbeat and contact loading start only after login succeeds. A login error is shown
        // on the screen.
        IMNetworkAPIFactory.INSTANCE.getCommonAPI().login(new OnAPIListener<SocketDataPacket>() {
            @Override
            public void onSuccess(SocketDataPacket o) {
                // 开始发送心跳
                IMNetworkAPIFactory.INSTANCE.getCommonAPI().heartbeat();
                // 加载数据
                loadContacts();
            }

            @Override
            public void onError(@NotNull Throwable e) {
                mView.showError(e.getMessage());
            }
        });
    }


    /**
     * 拉取私信联系人列表
     */
    private void loadContacts() {
        // Every reload path comes here: startup, refresh, block, unblock and delete each issue a
        // fresh request whose handle goes to addDispose.
        addDispose(IMRepository.INSTANCE.getContactsList(new SimpleCallBack<ContactDataList>() {
            @Override
            public void onError(ApiException e) {
                // A null or empty exception message falls back to a fixed text, so the error state
                // still gets wording.
                if (TextUtils.isEmpty(e.getMessage())) {
                    mView.showError("服务器采蘑菇去咯 T_T");
                } else {
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void onSuccess(ContactDataList result) {
                // A null result, a null list and an empty list all give the empty state; only a
                // list with at least one entry is shown.
                if (result != null && result.getDataList() != null && result.getDataList().size() > 0) {
                    mView.showContacts(result.getDataList());
                } else {
                    mView.showEmpty("暂无聊天消息");
                }

            }
        }));
    }

    @Override
    public void unblockContact(int position, Long userId) {
        // position is passed on unchanged; on success the list is reloaded from the server rather
        // than edited at that position.
        FriendRelationManager.getInstance().unBlockFriend(position, userId, new SimpleCallBack<Object>() {
            @Override
            public void onError(ApiException e) {
                mView.showToast("取消屏蔽失败");
            }

            @Override
            public void onSuccess(Object data) {
                mView.showToast("取消屏蔽成功");
                loadContacts();
            }
        });
    }

    @Override
    public void deleteContact(int position, Long userId) {
        // Same pattern as unblockContact: a toast for either outcome and a full reload only on
        // success.
        FriendRelationManager.getInstance().deleteDialogue(position, userId, new SimpleCallBack<Object>() {
            @Override
            public void onError(ApiException e) {
                mView.showToast("删除失败");
            }

            @Override
            public void onSuccess(Object data) {
                mView.showToast("删除成功");
                loadContacts();
            }
        });
    }

    @Override
    public void blockContact(int position, Long userId) {
        // A failure only shows a toast, so the current list stays as it was.
        FriendRelationManager.getInstance().blockFriend(position, userId, new SimpleCallBack<Object>() {
            @Override
            public void onError(ApiException e) {
                mView.showToast("屏蔽失败");
            }

            @Override
            public void onSuccess(Object data) {
                mView.showToast("屏蔽成功");
                loadContacts();
            }
        });
    }

    @Override
    public void refreshContacts() {
        loadContacts();
    }

    @Override
    public void start() {
        // start begins the startup chain, which returns at once if the IM config already has a
        // token.
        initIm();
    }
}
