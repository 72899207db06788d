/*
 * Shows a prompt that ignores taps outside it. The close icon only dismisses it. The confirm
 * button sends the user either to chat or to the phone dialer, then dismisses.
 */
package com.dx168.efsmobile.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.nortevio.base.utils.ViewUtils;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.utils.Util;

public class ContractDialog extends Dialog {

    public ContractDialog(Context context) {
        super(context);
    }

    public ContractDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_contract);
        // Outside taps do nothing, so only the close icon, the confirm button or the back key can
        // close the dialog.
        setCanceledOnTouchOutside(false);

        ViewUtils.setOnClickListener(findViewById(R.id.iv_close), view -> dismiss());

        ViewUtils.setOnClickListener(findViewById(R.id.btn_confirm), view -> {
            // With the IM switch on, chat opens. Otherwise ACTION_DIAL fills the assistant's
            // number into the dialer without placing the call, and nothing is launched when no
            // number is stored.
            if(Util.getImSwitch(getContext())){
                NavigateUtil.goChat(getContext());
            } else {
                String assistantPhone = Util.getAssistantPhone(getContext());
                if (!TextUtils.isEmpty(assistantPhone)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + assistantPhone);
                    intent.setData(data);
                    getContext().startActivity(intent);
                }
            }
            dismiss();
        });
    }



}
