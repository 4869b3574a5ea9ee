/*
 * A clickable text span whose click handler is empty, so tapping it does nothing.
 */
package ath.dontthinkso.patchworkmoviefactory.utils;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class CustomClickableSpan extends ClickableSpan {

    @Override
    public void onClick(@NonNull View view) {
    }
}
