package ui.information;

import com.google.android.gms.internal.measurement.o0_2;

import fi.cyvalor.refill.android.R;

public final class ThumbUpFragment extends InformationFragment {
    public static final int KIND;

    static {
        KIND = 0;
        new o0_2();
    }

    @Override
    public final int getIconRes() {
        return R.drawable.ic_thumb_up;
    }
}
