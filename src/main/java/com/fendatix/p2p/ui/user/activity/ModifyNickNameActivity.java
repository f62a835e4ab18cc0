/*
 * Edits the nickname. The starting value comes from the intent or, after recreation, from saved
 * state. The submit button is enabled only while the field holds non-blank text, and submit sends
 * the trimmed text to the presenter. onNameSaved then shows a toast, posts the new name and closes
 * the screen.
 */
package com.fendatix.p2p.ui.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.fendatix.lib.holder.ResultHolder;
import com.fendatix.lib.util.EventBusUtils;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.event.TypedTextHolder;
import com.fendatix.p2p.ui.user.contract.UserNameView;
import com.fendatix.p2p.ui.user.profile.ProfileInfoPresenter;

/**
 * 修改昵称: saves the nickname through ProfileInfoPresenter and posts event 38 with kind 1, which
 * UserInfoActivity shows.
 */
public class ModifyNickNameActivity extends BaseZcActivity<ProfileInfoPresenter> implements UserNameView.UserNameCallback {

    EditText mEtNickname;
    Button mBtnSubmit;
    private String nickname;

    public static void start(Context context, String nickname) {
        Intent intent = new Intent(context, ModifyNickNameActivity.class);
        intent.putExtra("nickname", nickname);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The field is filled before super.onCreate, so it is already set if the base class calls
        // initData during that call.
        if (savedInstanceState != null) {
            nickname = savedInstanceState.getString("nickname");
        } else {
            nickname = getIntent().getStringExtra("nickname");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_nickname;
    }

    @Override
    public void initViews() {
        presenter.attachView(this);
        mEtNickname = findViewById(R.id.et_nickname);
        mBtnSubmit = findViewById(R.id.btn_submit);
    }

    @Override
    public void initData() {
        windowHelper.setTitle(R.string.user_modify_nickname_title);
        if (!TextUtils.isEmpty(nickname)) {
            mEtNickname.setText(nickname);
            mEtNickname.setSelection(mEtNickname.getText().length());
        }
        // The first state depends on the passed value; once the user types, the watcher decides by
        // trimmed length, so "  " disables the button.
        mBtnSubmit.setEnabled(!TextUtils.isEmpty(nickname));
        mEtNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBtnSubmit.setEnabled(s.toString().trim().length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mBtnSubmit.setOnClickListener(v -> submit());
    }

    private void submit() {
        String nicknameNew = mEtNickname.getText().toString().trim();
        // A second guard behind the disabled button: blank input shows a toast and sends no
        // request.
        if (TextUtils.isEmpty(nicknameNew)) {
            showToast(getString(R.string.user_modify_nickname_empty));
            return;
        }
        presenter.updateProfileInfo(nicknameNew);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The current untrimmed text is saved once the views exist, otherwise the incoming value,
        // and onCreate reads it back under the same key.
        outState.putString("nickname", mEtNickname != null ? mEtNickname.getText().toString() : nickname);
    }

    @Override
    public void showLoading(String msg) {
        // Loading appears as a toast carrying the message rather than a dialog, and hideLoading
        // cancels it.
        App.showToast(this, msg);
    }

    @Override
    public void hideLoading() {
        App.cancelToast();
    }

    @Override
    public void onNameSaved(String msg) {
        showToast(msg);
        // The event carries the text read again and trimmed, which matches what submit sent unless
        // the field changed while the request ran.
        EventBusUtils.post(new ResultHolder<>(38, new TypedTextHolder(1, mEtNickname.getText().toString().trim())));
        finish();
    }
}
