package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ViewSwitcher;

import androidx.fragment.app.Fragment;

import com.torvonex.privatefolder.PrivateFolderActivity;

/**
 * Base of the private folder's pages: inflates getLayoutResId, shows getTitleResId on the host's
 * toolbar, then calls initViews and setupViews.
 */
public abstract class BaseFragment2 extends Fragment implements CodeInputListener, BackPressHandler {
    public PrivateFolderActivity host;

    public abstract int getLayoutResId();

    public abstract int getTitleResId();

    public abstract void initViews(View view);

    public void setupViews() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // host stays null under any other activity, so callers must check it.
        if (context instanceof PrivateFolderActivity) {
            host = (PrivateFolderActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            getActivity().setTitle(getTitleResId());
        }
        // Views are looked up in initViews before setupViews configures them.
        initViews(view);
        setupViews();
    }

    @Override
    public void onInputChanged(Editable s, EditText input1, EditText input2) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Reports every change of the e-mail field to onInputChanged.
     */
    public void bindEmailInput(final EditText input1, final EditText input2) {
        input1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reaches onInputChanged, text set from code included. Both fields are
                // passed so they can be checked together.
                onInputChanged(s, input1, input2);
            }
        });
    }

    public boolean isEmailFilled(EditText input) {
        // Text of only spaces counts as empty.
        return !TextUtils.isEmpty(input.getText().toString().trim());
    }

    public boolean isEmailValid(String mail) {
        // Null or empty is invalid. The text is not trimmed here, so surrounding spaces fail the
        // match.
        return !TextUtils.isEmpty(mail) && Patterns.EMAIL_ADDRESS.matcher(mail).matches();
    }

    public boolean isDisplayingSecond(ViewSwitcher switcher) {
        // Child 0 is shown first; 1 is the second view.
        return switcher.getDisplayedChild() == 1;
    }

    /**
     * Sets the slide animations for the next switch: forward slides in from the right, back from
     * the left.
     */
    public void animateSwitch(ViewSwitcher switcher, boolean back) {
        // This only sets the animations; the caller still calls showNext or showPrevious.
        switcher.setInAnimation(getActivity(), back ? R.anim.slide_in_left : R.anim.slide_in_right);
        switcher.setOutAnimation(getActivity(), back ? R.anim.slide_out_right : R.anim.slide_out_left);
    }
}
