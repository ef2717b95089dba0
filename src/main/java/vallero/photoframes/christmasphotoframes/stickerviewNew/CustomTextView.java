/*
 * Reuses all of StickerView's drawing and touch handling and changes only the type the callbacks
 * report.
 */
package vallero.photoframes.christmasphotoframes.stickerviewNew;

import android.content.Context;

/**
 * A text overlay: the bitmap of a typed text, moved, scaled, rotated, deleted and selected as a
 * sticker is, with a listener that is told of this view as a CustomTextView.
 */
public class CustomTextView extends StickerView {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(CustomTextView customTextView);

        void onTop(CustomTextView customTextView);
    }

    public CustomTextView(Context context) {
        super(context);
    }

    public void setOperationListener(final OperationListener operationListener) {
        // Wraps the given listener in a StickerView.OperationListener that drops the StickerView
        // argument and passes CustomTextView.this instead. StickerView only ever reports itself,
        // so nothing is lost. Calling this again replaces the wrapper.
        super.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                operationListener.onDeleteClick();
            }

            @Override
            public void onEdit(StickerView stickerView) {
                operationListener.onEdit(CustomTextView.this);
            }

            @Override
            public void onTop(StickerView stickerView) {
                operationListener.onTop(CustomTextView.this);
            }
        });
    }
}
