/*
 * Shows a one-to-one chat with the doctor passed in the intent and lets the user send text or a
 * picked image. Every row lives in the messages list, which the adapter reads. Older messages are
 * read from local storage 20 at a time and put at the head of that list. The first page loads at
 * start, once the IM login is known, and further pages load when the user scrolls to the top. A
 * send first appends the message at the tail and then hands it to the SDK, whose callback only
 * redraws. The conversation is set in initViewsAndEvents, so it must exist before any load or send
 * runs.
 */
package com.valrivio.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.inject.annotation.event.OnClick;
import com.benz.common.utils.StringUtils;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMImageElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;
import com.valrivio.app.R;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.entity.UserInfo;
import com.valrivio.app.entity.enums.SellerType;
import com.valrivio.app.entity.message.vo.DoctorDeptVo;
import com.valrivio.app.listener.Callback;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.logic.timchat.TIMChatHelper;
import com.valrivio.app.logic.timchat.adapter.ChatAdapter;
import com.valrivio.app.logic.timchat.entity.ImageMessage;
import com.valrivio.app.logic.timchat.entity.ImgTextMessage;
import com.valrivio.app.logic.timchat.entity.Message;
import com.valrivio.app.logic.timchat.entity.TextMessage;
import com.valrivio.app.ui.views.image.CircleImageView;
import com.valrivio.app.ui.views.image.ImageProxy;
import com.valrivio.app.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 医生咨询: the chat with one doctor, a C2C conversation whose peer is the doctor's user number.
 */
public class ChatActivity extends BaseActivity {
    /**
     * Request code for the image picker; onActivityResult acts only on results that carry this
     * code.
     */
    private static final int REQUEST_IMAGE = 1;
    /**
     * Page size for local history reads; a page shorter than this means no older messages are
     * left.
     */
    private static final int PAGE = 20;

    @ViewInject(R.id.llDoctor)
    private View            llDoctor; //医生信息
    @ViewInject(R.id.ivAvatar)
    private CircleImageView ivAvatar;
    @ViewInject(R.id.tvDoctorName)
    private TextView        tvDoctorName;
    @ViewInject(R.id.tvDeptName)
    private TextView        tvDeptName;
    @ViewInject(R.id.listView)
    private ListView        listView;
    @ViewInject(R.id.etInput)
    private EditText        etInput;

    /**
     * Read from the intent; navToChat never starts this screen without a doctor.
     */
    private DoctorDeptVo     mDoctor;
    private TIMConversation  conversation;
    /**
     * Ordered oldest first, so index 0 is the anchor for the next older page. The adapter reads
     * this same list, so every change here is followed by notifyDataSetChanged.
     */
    private final List<Message> messages = new ArrayList<>();
    private ChatAdapter      adapter;
    /**
     * Starts true so that the first scroll to the top can load. It is set false once a page comes
     * back shorter than PAGE.
     */
    private boolean          hasMore = true;

    public static void navToChat(Context context, DoctorDeptVo doctor) {
        // Opens the chat with an empty input box.
        navToChat(context, doctor, null);
    }

    /**
     * problem, when given, is put in the input box ready to send.
     */
    public static void navToChat(Context context, DoctorDeptVo doctor, String problem) {
        // A null context or doctor starts nothing and reports nothing.
        if (context != null && doctor != null) {
            Intent intent = new Intent(context, ChatActivity.class);
            intent.putExtra("DoctorDeptVo", doctor);
            intent.putExtra("Problem", problem);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initViewsAndEvents() {
        mDoctor = (DoctorDeptVo) getIntent().getSerializableExtra("DoctorDeptVo");
        String problem = getIntent().getStringExtra("Problem");
        if (!StringUtils.isEmpty(problem)) {
            etInput.setText(problem);
            // Puts the cursor after the prefilled text so the user can keep typing.
            etInput.setSelection(problem.length());
        }
        tvDoctorName.setText(getDoctorName());
        // Department and company are joined with one space; a missing department leaves only the
        // leading space.
        tvDeptName.setText(StringUtils.noNull(mDoctor.getDeptName()) + " " + Utils.getWorkCompany(mDoctor.getHospitalName()));
        ImageProxy.getInstance().loadListOriginal(mContext, ivAvatar, mDoctor.getLogo(), R.drawable.icon_doctor);

        adapter = new ChatAdapter(mContext, messages);
        listView.setAdapter(adapter);
        // Reaching the top loads the older messages.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads only when scrolling has stopped with the first row visible, more history
                // may exist, and at least one message is loaded to page back from.
                if (scrollState == SCROLL_STATE_IDLE && view.getFirstVisiblePosition() == 0 && hasMore && !messages.isEmpty()) {
                    loadMessages(messages.get(0).getMessage());
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // The peer id is the doctor's user number turned into text by the string concatenation.
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, mDoctor.getUserNo() + "");
        // If the IM login is already done, the newest page loads now. Otherwise it loads after the
        // helper's login, and a failed login only shows a toast and leaves the list empty.
        if (UserInfo.getInstance().isLoginTim()) {
            loadMessages(null);
        } else {
            TIMChatHelper.getInstance().getTimLogin(new Callback<Boolean>() {
                @Override
                public void onCallback(Boolean ok) {
                    if (ok) {
                        loadMessages(null);
                    } else {
                        Utils.showToast("数据加载中，请稍后重试...");
                    }
                }
            });
        }
    }

    @OnClick({R.id.llDoctor, R.id.btSend, R.id.btImage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llDoctor:
                FindDoctorDetailsActivity.goActivity(mContext, mDoctor, true);
                break;
            case R.id.btSend:
                String text = etInput.getText().toString();
                // Input that is only whitespace is ignored, but non-blank text is sent untrimmed.
                if (!StringUtils.isEmpty(text.trim())) {
                    // The box is cleared before sending, so a failed send does not restore the
                    // text.
                    etInput.setText("");
                    sendMessage(new TextMessage(text));
                }
                break;
            case R.id.btImage:
                // Opens the system content picker for any image type; the chosen item comes back
                // through onActivityResult.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_IMAGE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores a cancelled pick and a result without a content Uri.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            File file = copyToCache(data.getData());
            if (file != null) {
                sendMessage(new ImageMessage(file.getAbsolutePath()));
            } else {
                Utils.showToast("图片读取失败");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The SDK sends an image from a file path, so the picked content is copied into the cache.
     * Returns null when it cannot be read.
     */
    private File copyToCache(Uri uri) {
        // The file name is unique per millisecond and lives in the app's cache directory.
        File file = new File(getCacheDir(), "chat_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks and stops as soon as read returns 0 or -1.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    private void sendMessage(Message message) {
        // The message is shown before the SDK has sent it, and the list scrolls to this last row.
        messages.add(message);
        adapter.notifyDataSetChanged();
        listView.setSelection(messages.size() - 1);
        // Both callbacks keep the row in the list. The redraw only lets the adapter show the
        // message's new state, and an error is also toasted.
        conversation.sendMessage(message.getMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                Utils.showToast(desc);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Loads the page of messages older than last (the newest page when last is null) above the list.
     */
    private void loadMessages(final TIMMessage last) {
        // Reads up to PAGE messages from local storage that come before last; a null last means
        // start from the newest.
        conversation.getLocalMessage(PAGE, last, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                Utils.showToast(desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> list) {
                // For example, a page of 20 leaves hasMore true, while a page of 7 sets it false
                // and stops further loads.
                hasMore = list.size() == PAGE;
                // The page comes newest first.
                for (TIMMessage timMessage : list) {
                    Message message = toMessage(timMessage);
                    if (message != null) {
                        // Inserting each message at the head reverses the newest-first page. For a
                        // page [C, B, A] the list becomes A, B, C, followed by the older rows. A
                        // message that toMessage cannot convert is skipped.
                        messages.add(0, message);
                    }
                }
                adapter.notifyDataSetChanged();
                // The first load jumps to the newest row. A later page keeps the view at the row
                // that was on top before: with 20 rows added, position 20 is the old first row, as
                // long as all 20 converted.
                listView.setSelection(last == null ? messages.size() - 1 : list.size());
            }
        });
    }

    private static Message toMessage(TIMMessage timMessage) {
        // The kind of message is chosen only from its first element. A custom element becomes an
        // image-text card, and any other kind gives null, so the message is dropped.
        TIMElem elem = timMessage.getElement(0);
        if (elem instanceof TIMTextElem) {
            return new TextMessage(timMessage);
        } else if (elem instanceof TIMImageElem) {
            return new ImageMessage(timMessage);
        } else if (elem instanceof TIMCustomElem) {
            return new ImgTextMessage(timMessage);
        }
        return null;
    }

    /**
     * Experts go by their name, other doctors by their real name, as on the doctor's profile.
     */
    private String getDoctorName() {
        String type = mDoctor.getSellerType();
        // An Expert is shown by name and any other seller type, including null, by real name;
        // noNull guards a missing value.
        return StringUtils.noNull(type != null && type.equals(SellerType.Expert.name()) ? mDoctor.getName() : mDoctor.getRealName());
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        // The title shows the same name as the doctor header.
        return getDoctorName();
    }

    @Override
    protected int getMenu() {
        return 0;
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        return null;
    }
}
