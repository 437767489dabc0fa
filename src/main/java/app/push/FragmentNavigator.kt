/*
 * Keeps a stack of fragments in R.id.fragment_container. Adds put a fragment on top with a back
 * stack entry, pops remove the top one, and clear empties everything. Each operation first checks
 * that the activity is not finishing and that the FragmentManager has not saved state, and
 * otherwise does nothing or returns null. After adds and pops, setTopFragmentVisible moves the
 * user-visible hint from the old top fragment to the new one.
 */
package app.push

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import lu.elletec.newmedia.rtl.R

object FragmentNavigator {

    fun addFragment(activity: AppCompatActivity, fragment: Fragment?, tag: String?) {
        addFragmentWithAnimation(activity, fragment, tag, false)
    }

    fun addFragmentWithAnimation(
        activity: AppCompatActivity,
        fragment: Fragment?,
        tag: String?,
        animate: Boolean = false
    ) {
        val fm = activity.supportFragmentManager

        // Once state is saved or the activity is finishing, the whole add is skipped and nothing
        // is queued for later.
        if (!activity.isFinishing && !fm.isStateSaved) {
            val transaction = fm.beginTransaction()

            // Animations only apply to operations added after they are set
            if (animate) {
                // Enter slides in from the right and exit slides out to the right; pop enter and
                // pop exit are 0, so going back runs no animation.
                transaction.setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_right,
                    0,
                    0
                )
            }

            // A null fragment fails here with NullPointerException; the tag may be null.
            transaction.add(
                R.id.fragment_container,
                fragment!!,
                tag
            )

            // The entry is unnamed; popFragment only counts entries, and clearFragments pops them
            // all inclusively.
            transaction.addToBackStack(null)
            transaction.commitAllowingStateLoss()

            // The old top still occupies the container until pending transactions run, so its hint
            // is cleared first, then the newly added fragment is marked visible.
            if (!fm.isStateSaved) {
                setTopFragmentVisible(fm, false)
                fm.executePendingTransactions()
                setTopFragmentVisible(fm, true)
            }
        }
    }

    fun forwardActivityResult(
        activity: AppCompatActivity,
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        val fm = activity.supportFragmentManager

        if (!activity.isFinishing && !fm.isStateSaved) {
            // Only fragments held directly by this manager get the result; null entries are
            // skipped.
            for (f in fm.fragments) {
                f?.let {
                    f.onActivityResult(requestCode, resultCode, intent)
                }
            }
        }
    }

    fun getCurrentFragment(activity: AppCompatActivity): Fragment? {
        val fm = activity.supportFragmentManager

        return if (!activity.isFinishing && !fm.isStateSaved) {
            fm.findFragmentById(R.id.fragment_container)
        } else {
            null
        }
    }

    fun clearFragments(activity: AppCompatActivity) {
        val fm = activity.supportFragmentManager

        if (!activity.isFinishing && !fm.isStateSaved) {
            // Each fragment is removed in its own committed transaction, and
            // executePendingTransactions runs them all before the back stack is emptied.
            for (f in fm.fragments) {
                f?.let {
                    val transaction = fm.beginTransaction()
                    transaction.remove(f)
                    transaction.commit()
                }
            }

            fm.executePendingTransactions()
            // A null name with POP_BACK_STACK_INCLUSIVE pops every back stack entry.
            fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    fun popFragment(activity: AppCompatActivity) {
        popFragmentWithAnimation(activity, false)
    }

    fun popFragmentWithAnimation(activity: AppCompatActivity, animate: Boolean = false) {
        val fm = activity.supportFragmentManager

        if (!activity.isFinishing && !fm.isStateSaved) {
            // At least two entries are required, so the bottom fragment is never popped; with 3
            // entries one call leaves 2.
            if (!fm.isStateSaved && fm.backStackEntryCount > 1) {
                val fragment = fm.findFragmentById(R.id.fragment_container) ?: return
                setTopFragmentVisible(fm, false)

                val transaction = fm.beginTransaction()

                if (animate) {
                    transaction.setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_right,
                        0,
                        0
                    )
                }

                // The top fragment is removed in its own transaction, then popBackStackImmediate
                // drops its entry and the new top is marked visible.
                transaction.remove(fragment)
                transaction.commitAllowingStateLoss()

                if (!fm.isStateSaved) {
                    fm.executePendingTransactions()
                    fm.popBackStackImmediate()

                    setTopFragmentVisible(fm, true)
                }
            }
        }
    }

    fun popAllFragments(activity: AppCompatActivity) {
        val fm = activity.supportFragmentManager

        if (!activity.isFinishing && !fm.isStateSaved) {
            // Pops down to one entry: 4 entries give 3 calls, and with 0 entries the count is -1
            // and repeat runs nothing.
            repeat(fm.backStackEntryCount - 1) {
                FragmentNavigator.popFragmentWithAnimation(activity, false)
            }

            setTopFragmentVisible(fm, true)
        }
    }

    fun setTopFragmentVisible(manager: FragmentManager, visible: Boolean) {
        // Any exception while setting the hint is swallowed; an empty container changes nothing.
        try {
            val top = manager.findFragmentById(R.id.fragment_container)
            top?.userVisibleHint = visible

        } catch (t: Exception) {
            // Do nothing
        }
    }
}
