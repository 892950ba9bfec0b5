package com.bridelio.driver.utility;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.bridelio.driver.R;
import com.bridelio.driver.databinding.LoadingDialogBinding;

/**
 * The wait dialog shown while a request runs: the loading_dialog layout with its message line.
 */
public class LoadingDialog extends Dialog {

    private final LoadingDialogBinding binding;

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);
        binding = LoadingDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
    }

    public void setMessage(String message) {
        binding.txtLoadingTitle.setText(message);
    }
}
