/*
 * Robolectric tests of edge geometry, saved state sent through a Parcel, and state settling that
 * can wait for the main looper.
 */
package app.sidesheet

import android.app.Activity
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.sidesheet.SideSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class SideSheetTest {

    @Test
    fun edgeCallbacksFollowTheirWorkedExamples() {
        val behavior = SideSheetBehavior().apply { childWidth = 300; parentWidth = 1080 }
        val left = EdgeSideSheetCallback(behavior, 0)
        val right = EdgeSideSheetCallback(behavior, 1)
        // Kind 0 acts as the left edge and 1 as the right: hidden at -300 and 1080, expanded at 0
        // and 1080 - 300 = 780.
        assertEquals(-300, left.hiddenPosition)
        assertEquals(0, left.expandedPosition)
        // Halfway between hidden and expanded gives 0.5 on either edge: (-150 + 300) / 300 and
        // (1080 - 930) / 300.
        assertEquals(0.5f, left.calculateSlideOffset(-150), 0f)
        assertEquals(1080, right.hiddenPosition)
        assertEquals(780, right.expandedPosition)
        assertEquals(0.5f, right.calculateSlideOffset(930), 0f)
        val params = ViewGroup.MarginLayoutParams(0, 0)
        // The right sibling margin equals the 300 that the sheet covers, 1080 - 780.
        right.updateSiblingMargin(params, 780, 0)
        assertEquals(300, params.rightMargin)
        left.updateSiblingMargin(params, 40, 40)
        assertEquals(40, params.leftMargin)
        // innerMargin pushes the hidden left position further out, to -(300 + 16).
        behavior.innerMargin = 16
        assertEquals(-316, left.hiddenPosition)
        // A 200-wide parent would give 200 - 300 = -100; the expanded position is expected to stop
        // at 0.
        behavior.parentWidth = 200
        assertEquals(0, right.expandedPosition)
    }

    @Test
    fun savedStateSurvivesParcel() {
        val parcel = Parcel.obtain()
        SideSheetSavedState(SideSheetBehavior().apply { state = 3 }).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(3, SideSheetSavedState.CREATOR.createFromParcel(parcel).sheetState)
    }

    @Test
    fun stateSettlerRejectsDragStatesAndSettlesOthers() {
        val behavior = SideSheetBehavior()
        // States 1 and 2 throw before any view is touched, so perform(null) is enough to reach the
        // check.
        val error = assertThrows(IllegalArgumentException::class.java) { StateSettler(behavior, 1).perform(null) }
        assertEquals("STATE_DRAGGING should not be set externally.", error.message)
        assertThrows(IllegalArgumentException::class.java) { StateSettler(behavior, 2).perform(null) }

        // Before any view is attached, the state changes at once.
        StateSettler(behavior, 5).perform(null)
        assertEquals(5, behavior.state)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = FrameLayout(activity)
        val sheet = View(activity)
        parent.addView(sheet)
        activity.setContentView(parent)
        // With a laid-out view, settling is deferred: the state stays 5 until the main looper runs
        // its posted work.
        behavior.viewRef = WeakReference(sheet)
        StateSettler(behavior, 3).perform(sheet)
        assertEquals(5, behavior.state)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, behavior.state)
    }
}
