/*
 * A search bar that inflates its own layout, sends typed text to a query listener, and switches
 * between collapsed and expanded states. Until the edit field gains focus, its input type is null.
 * Gaining focus while collapsed switches it to plain text and, when expansion is allowed, clears
 * the collapsed flag and animates animationViewGroup. The cancel text reverses this by clearing
 * the text and the focus, while the close icon only clears the text.
 */
package com.torvonex.playlist.view;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionSet;

import androidx.transition.TransitionManager;

import unnamed.ClearTransitionListener;
import unnamed.FocusTransitionListener;
import unnamed.LayoutIds;
import unnamed.SkinManager;
import unnamed.ColorResources;
import unnamed.ViewIds;

public class LocalMusicSearchView extends RelativeLayout {
    /**
     * Receives the untrimmed text after every edit, and the trimmed text when the keyboard's
     * search action fires; its return value is ignored here.
     */
    public interface QueryTextListener {
        boolean onQueryTextChange(String newText);
    }

    public EditText searchEdit;

    public TextView cancelText;
    public ImageView closeIcon;
    public ViewGroup animationViewGroup;
    /**
     * When false, gaining focus only switches the input type to text and leaves collapsed set. The
     * cancel handler needs collapsed to be false, so it then has no effect.
     */
    public boolean expandable = true;
    /**
     * True until a focus gain expands the bar; the cancel handler sets it back to true.
     */
    public boolean collapsed = true;
    public QueryTextListener queryTextListener;


    public LocalMusicSearchView(Context context) {
        super(context);
        initView(context);
    }

    public LocalMusicSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LocalMusicSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(LayoutIds.view_music_searchbar, this, true);
        searchEdit = findViewById(ViewIds.search_edit);
        closeIcon = findViewById(ViewIds.iv_close);
        cancelText = findViewById(ViewIds.tv_cancel);
        //disable keyboard and blinking cursor
        closeIcon.setVisibility(GONE);
        searchEdit.setInputType(0);
        cancelText.setVisibility(GONE);
        // The hint color comes from the current skin, resolved with this view's context.
        searchEdit.setHintTextColor(SkinManager.getInstance().getSkin().getColor(context,
                ColorResources.mxskin__local_music_search_bar_hint_text_color__light));

        // block descendant focus briefly after creation
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // The no-argument Handler posts on the constructing thread's looper; after 500 ms, it lets
        // the edit field take focus again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
            }
        }, 500);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the close icon only while there is text. Clearing by the close icon or by
                // cancel also ends here, so the listener receives an empty string.
                if (s.toString().isEmpty()) {
                    closeIcon.setVisibility(GONE);
                } else {
                    closeIcon.setVisibility(VISIBLE);
                }

                if (queryTextListener != null) {
                    QueryTextListener queryTextListener = LocalMusicSearchView.this.queryTextListener;
                    queryTextListener.onQueryTextChange(s.toString());
                }
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed, and only when a listener is set. Returning
                // false leaves other actions to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (queryTextListener != null) {
                        String query = v.getText().toString().trim();
                        queryTextListener.onQueryTextChange(query);
                        return true;
                    }
                }
                return false;
            }
        });

        searchEdit.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Focus gains while the bar is already expanded are ignored.
                    if (collapsed) {
                        if (expandable) {
                            collapsed = false;
                            // INVISIBLE keeps the cancel text's space in the layout, unlike the
                            // GONE used when collapsing.
                            cancelText.setVisibility(INVISIBLE);
                            if (queryTextListener != null) {
                                QueryTextListener queryTextListener = LocalMusicSearchView.this.queryTextListener;
                            }

                            if (animationViewGroup != null) {
                                TransitionSet transitionSet = new AutoTransition();
                                // The 100 ms transition starts on animationViewGroup, so layout
                                // changes made in that group before the next frame are animated.
                                transitionSet.setDuration(100);
                                transitionSet.addListener(new FocusTransitionListener(LocalMusicSearchView.this));
                                TransitionManager.beginDelayedTransition(animationViewGroup, transitionSet);
                            }
                        }
                        // This runs even when expansion is not allowed, so the keyboard still
                        // becomes usable on focus.
                        searchEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                }
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!collapsed) {
                    if (expandable) {
                        collapsed = true;
                        cancelText.setVisibility(GONE);
                        if (animationViewGroup != null) {
                            TransitionSet transitionSet = new AutoTransition();
                            transitionSet.setDuration(100);
                            transitionSet.addListener(new ClearTransitionListener(LocalMusicSearchView.this));
                            TransitionManager.beginDelayedTransition(animationViewGroup, transitionSet);
                        }

                        if (queryTextListener != null) {
                            QueryTextListener queryTextListener = LocalMusicSearchView.this.queryTextListener;
                        }
                    }
                    // Clearing the text fires afterTextChanged, which hides the close icon and
                    // sends an empty query. The input type then returns to TYPE_NULL and focus is
                    // dropped, so the next focus gain expands the bar again.
                    searchEdit.setText("");
                    searchEdit.setInputType(InputType.TYPE_NULL);
                    searchEdit.clearFocus();
                }
            }
        });

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText triggers afterTextChanged, which also hides the icon and notifies the
                // listener with an empty string; focus and the expanded state are kept.
                searchEdit.setText("");
                closeIcon.setVisibility(GONE);
            }
        });
    }

    public String getText() {
        return searchEdit.getText().toString();
    }

    public void setAnimationViewGroup(ViewGroup animationViewGroup) {
        this.animationViewGroup = animationViewGroup;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    public void setHint(int resId) {
        searchEdit.setHint(resId);
    }

    public void setHint(String hint) {
        searchEdit.setHint(hint);
    }

    public void setOnQueryTextListener(QueryTextListener l) {
        queryTextListener = l;
    }
}
