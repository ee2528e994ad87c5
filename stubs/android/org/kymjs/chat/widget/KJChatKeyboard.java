/*
 * Stand-in for the KJFrame chat library (org.kymjs.chat), which no registry serves: the chat input
 * bar, built in code. A row with a face button, the text box, a "+" button and a send button; under
 * it a panel that shows either the emoji grid (with a backspace cell) or the functions (album,
 * camera). Everything is reported to the OnOperationListener. Only the members that the project
 * calls.
 */
package org.kymjs.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.kymjs.chat.OnOperationListener;
import org.kymjs.chat.bean.Emojicon;

import java.util.ArrayList;
import java.util.List;

public class KJChatKeyboard extends LinearLayout {

    private static final String[] EMOJIS = {
            "😀", "😁", "😂", "😃", "😄", "😅", "😆", "😉", "😊", "😋", "😎", "😍", "😘", "🙂",
            "🤗", "🤔", "😐", "😏", "😣", "😥", "😮", "😪", "😫", "😴", "😌", "😛", "😜", "😝",
            "😒", "😓", "😔", "😕", "😲", "😷", "😭", "😤", "😡", "👍", "👎", "👏", "🙏", "💪",
            "👌", "✌", "❤", "💔", "🌹", "🎉"};
    private static final String[] FUNCTIONS = {"相册", "拍照"};

    /** The grid's backspace cell; reported through selectedBackSpace. */
    private final Emojicon mBackspace = new Emojicon("");

    private EditText mEditText;
    private FrameLayout mPanel;
    private GridView mFacePanel;
    private LinearLayout mFunctionPanel;
    private OnOperationListener mListener;
    private final List<Emojicon> mFaceItems = new ArrayList<>();

    public KJChatKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void init(Context context) {
        setOrientation(VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        Button faceButton = new Button(context);
        faceButton.setText("表情");
        bar.addView(faceButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mEditText = new EditText(context);
        mEditText.setMaxLines(4);
        bar.addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        Button functionButton = new Button(context);
        functionButton.setText("+");
        bar.addView(functionButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        Button sendButton = new Button(context);
        sendButton.setText("发送");
        bar.addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mPanel = new FrameLayout(context);
        mPanel.setVisibility(GONE);
        addView(mPanel, new LayoutParams(LayoutParams.MATCH_PARENT, dp(200)));

        mFacePanel = new GridView(context);
        mFacePanel.setNumColumns(7);
        for (String emoji : EMOJIS) {
            mFaceItems.add(new Emojicon(emoji));
        }
        mFaceItems.add(mBackspace);
        mFacePanel.setAdapter(new FaceAdapter());
        mPanel.addView(mFacePanel, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mFunctionPanel = new LinearLayout(context);
        mFunctionPanel.setOrientation(HORIZONTAL);
        for (int i = 0; i < FUNCTIONS.length; i++) {
            final int index = i;
            Button function = new Button(context);
            function.setText(FUNCTIONS[i]);
            function.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.selectedFunction(index);
                    }
                }
            });
            mFunctionPanel.addView(function, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        mPanel.addView(mFunctionPanel, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        faceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePanel(mFacePanel);
            }
        });
        functionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePanel(mFunctionPanel);
            }
        });
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mEditText.getText().toString();
                if (mListener != null && content.trim().length() > 0) {
                    mListener.send(content);
                    mEditText.setText(null);
                }
            }
        });
        // Typing closes the panel so that the soft keyboard has the room.
        mEditText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideLayout();
            }
        });
        mFacePanel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener == null) {
                    return;
                }
                Emojicon item = mFaceItems.get(position);
                if (item == mBackspace) {
                    mListener.selectedBackSpace(mBackspace);
                } else {
                    mListener.selectedEmoji(item);
                }
            }
        });
    }

    public void setOnOperationListener(OnOperationListener listener) {
        mListener = listener;
    }

    public EditText getEditTextBox() {
        return mEditText;
    }

    /** The folders of face pictures. The project always passes none: the grid keeps only the emoji. */
    public void setFaceData(List<String> faceData) {
    }

    /** True while the emoji or function panel is open. */
    public boolean isShow() {
        return mPanel.getVisibility() == VISIBLE;
    }

    public void hideLayout() {
        mPanel.setVisibility(GONE);
    }

    public void hideKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    private void togglePanel(View content) {
        if (isShow() && content.getVisibility() == VISIBLE) {
            hideLayout();
            return;
        }
        hideKeyboard(getContext());
        mFacePanel.setVisibility(content == mFacePanel ? VISIBLE : GONE);
        mFunctionPanel.setVisibility(content == mFunctionPanel ? VISIBLE : GONE);
        mPanel.setVisibility(VISIBLE);
    }

    private class FaceAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mFaceItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mFaceItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Emojicon item = mFaceItems.get(position);
            TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            text.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, dp(44)));
            text.setGravity(Gravity.CENTER);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            text.setText(item == mBackspace ? "⌫" : item.getValue());
            return text;
        }
    }
}
