/*
 * Base of the app's bottom sheets. Each sheet inflates its own layout and sets its own expanded
 * state, window background and cancelability, so the base is the Material bottom-sheet dialog
 * fragment they all share; getDialog() is a BottomSheetDialog.
 */
package com.draderex.app.ui.bottom_sheet;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BaseBottomSheet extends BottomSheetDialogFragment {
}
