/*
 * Click handler for the yes and no buttons of ElmeLinQuestionFragment. Each instance holds the
 * fragment and a variant fixed at construction, and a click forwards to navigateToPayment with the
 * answer that variant encodes.
 */
package app.refill.product;

import android.view.View;

import runtime.NullChecks;


public final class AnswerClickListener implements View.OnClickListener {
    public final int variant;
    public final ElmeLinQuestionFragment fragment;

    public AnswerClickListener(ElmeLinQuestionFragment elmeLinQuestionFragment, int variant) {
        this.variant = variant;
        this.fragment = elmeLinQuestionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.variant;
        ElmeLinQuestionFragment elmeLinQuestionFragment = this.fragment;
        // Only variant 0 means yes. Every other value, including the 1 passed for the no button,
        // calls navigateToPayment(false).
        switch (i) {
            case 0:
                NullChecks.checkNotNullParameter("this$0", elmeLinQuestionFragment);
                elmeLinQuestionFragment.navigateToPayment(true);
                return;
            default:
                NullChecks.checkNotNullParameter("this$0", elmeLinQuestionFragment);
                elmeLinQuestionFragment.navigateToPayment(false);
                return;
        }
    }
}
