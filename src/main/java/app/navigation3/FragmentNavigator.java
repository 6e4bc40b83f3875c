/*
 * Builds one fragment transaction from the public fields and runs it in navigate against the
 * support FragmentManager of the given activity. The bundle in arguments is attached first, then
 * the four animation fields decide whether custom animations are set, then the action picks the
 * back-stack handling and the replace. The transaction is committed with state loss allowed.
 * Callers fill containerId, fragment, tag, backStackName and action before calling navigate.
 */
package app.navigation3;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.navigation.ActivityAction;
import app.resource.ids.AnimRes;

public final class FragmentNavigator implements ActivityAction {

    /**
     * Sentinel that navigate compares the four animation fields against; a field equal to it
     * counts as no animation.
     */
    public static final int NO_ANIM_RES = AnimRes.none_anim;

    public int containerId;

    public Fragment fragment;
    public Bundle arguments;
    public String tag = null;
    public String backStackName = null;

    public final int enterAnim = AnimRes.enter_right;
    public final int exitAnim = NO_ANIM_RES;
    public final int popEnterAnim = NO_ANIM_RES;
    public final int popExitAnim = NO_ANIM_RES;

    /**
     * The default pops every back-stack entry before replacing, so the new fragment becomes the
     * only one in the container unless the action is changed.
     */
    public NavigationAction2 action = NavigationAction2.PopStackAndReplace;
    public final boolean skipFragmentStack = false;

    @Override
    public void navigate(@Nullable Context activityContext) {
        // A null context, or one that is not a FragmentActivity, returns before any transaction is
        // begun, so nothing happens.
        if (!(activityContext instanceof FragmentActivity)) return;

        final FragmentManager baseFragmentManager = ((FragmentActivity) activityContext).getSupportFragmentManager();
        FragmentTransaction transaction = baseFragmentManager.beginTransaction();

        if (this.arguments != null) {
            // The bundle goes straight onto the new fragment only when no tag is set. With a tag,
            // or with no fragment, it goes to the fragment already registered under that tag, and
            // it is dropped if none is found.
            if (this.tag == null && this.fragment != null) {
                this.fragment.setArguments(this.arguments);
            } else {
                Fragment targetFragment = baseFragmentManager.findFragmentByTag(this.tag);
                if (targetFragment != null) {
                    targetFragment.setArguments(this.arguments);
                }
            }
        }

        // Custom animations are set only if at least one of the four values differs from
        // NO_ANIM_RES; otherwise the transaction keeps the manager's default transitions.
        if (this.enterAnim != NO_ANIM_RES
                || this.exitAnim != NO_ANIM_RES
                || this.popEnterAnim != NO_ANIM_RES
                || this.popExitAnim != NO_ANIM_RES) {
            transaction.setCustomAnimations(
                    this.enterAnim,
                    this.exitAnim,
                    this.popEnterAnim,
                    this.popExitAnim);
        }

        switch (this.action) {
            // The transaction is recorded under backStackName before the replace, so Back reverses
            // the replace and restores the previous fragment.
            case AddStack:
                transaction.addToBackStack(this.backStackName);
                transaction.replace(containerId, this.fragment, this.tag);
                break;
            case PopStackAndReplace:
                // A null name with POP_BACK_STACK_INCLUSIVE pops the whole stack synchronously,
                // before the replace is queued.
                baseFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                transaction.replace(containerId, this.fragment, this.tag);
                break;
            case PopStack:
                // This pops back to and including the entry named backStackName. It adds no
                // operation to the transaction, so the commit below is empty.
                baseFragmentManager.popBackStackImmediate(backStackName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                break;
            default:
                transaction.replace(containerId, this.fragment, this.tag);
        }

        // This commits even after the activity has saved its state; in that case the change can be
        // lost when the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean isSkipFragmentStack() {
        return skipFragmentStack;
    }

    public enum NavigationAction2 {
        AddStack,
        PopStack,
        PopStackAndReplace
    }

    /**
     * Makes sure the fragment has a non-null arguments bundle so later code can write into
     * getArguments(). A null fragment only logs and returns.
     */
    public void ensureFragmentArguments() {
        if (this.fragment == null) {
            Log.e("a", "call FragmentNavigator.actionbarHomeAsUp but mFragment is null. Ignore.");
            return;
        }

        Bundle currentFragmentArgs = this.fragment.getArguments();
        if (currentFragmentArgs == null) {
            currentFragmentArgs = new Bundle();
        }

        // An existing bundle is set back unchanged, and a missing one is replaced by an empty
        // bundle.
        this.fragment.setArguments(currentFragmentArgs);
    }
}
