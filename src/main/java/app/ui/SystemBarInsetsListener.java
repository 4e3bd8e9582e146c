/*
 * Turns the system bars' insets into padding on the view it listens on and returns the insets
 * unchanged, leaving them unconsumed.
 */
package app.ui;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads a screen's root view by the system-bar insets, so content stays clear of the bars. Kinds
 * 12 and 14 (the info and home screens) do the same.
 */
public final class SystemBarInsetsListener implements OnApplyWindowInsetsListener {
    public SystemBarInsetsListener(int kind) {
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Overwrites earlier padding instead of adding to it, so repeated dispatches don't
        // accumulate.
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
