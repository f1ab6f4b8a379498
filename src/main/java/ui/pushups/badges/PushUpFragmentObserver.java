/*
 * Keeps a push-up fragment's badge and count views in step with its view model, and turns weekly,
 * monthly and daily push-up totals into club badges handed back to that view model. One class
 * serves many observed values: the `kind` code picks a switch branch, and `onChanged` ignores its
 * argument and rereads the matching value from `fragment.getViewModel()`. Counter branches show or
 * hide a badge animation and its count label, the two text branches format totals into labels, and
 * the three club branches pick one badge level and call an add method on the view model. Each
 * branch reads a view field of the fragment, so those fields must be assigned before the observed
 * values change, or a Kotlin uninitialized-property exception is thrown.
 */
package ui.pushups.badges;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.milatra.ultrapushups.data.local.db.Badge;

import com.milatra.ultrapushups.ui.pushups.start.PushUpFragment;
import com.milatra.ultrapushups.ui.pushups.viewmodel.PushUpsViewModel;

import kotlin.jvm.internal.Intrinsics;

import model.CountLabelRow;

import java.util.ArrayList;
import java.util.List;

/**
 * A separate instance is registered per observed value, each with its own `kind` code, and all of
 * them share one fragment.
 */
public final class PushUpFragmentObserver implements Observer {
   // Selects which view model value this observer reacts to.
   public final int kind;
   /**
    * Source of both the view model and the views that this observer reads and writes; it is held
    * for the observer's lifetime.
    */
   public final PushUpFragment fragment;

   /**
    * Stores the two values only; registering the observer is left to the caller.
    */
   public PushUpFragmentObserver(PushUpFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      // Declared once and reused by the three club branches, which each assign both variables
      // before use.
      PushUpsViewModel model;
      Badge club;
      // Codes 0 to 9 each pick one branch, and any other code falls to the gold counter branch, so
      // a code outside 0 to 9 still updates the gold views.
      switch (this.kind) {
         case 0: {
            Integer legendCount = (Integer) fragment.getViewModel().legendBadgeCount.getValue();
            // A missing value counts as zero, so an unset counter hides its badge instead of
            // throwing on unboxing.
            int count = legendCount == null ? 0 : legendCount;
            View animationView = fragment.legendBadgeAnimationView;
            // The Kotlin helper throws when the late-initialised view is still unset, so the
            // `throw null` after it is never reached.
            if (animationView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("legendBadgeAnimationView");
               throw null;
            }
            // Visibility 0 is `View.VISIBLE` and 8 is `View.GONE`; with a count of 3 both views
            // are shown and the label reads "3", while 0 or a negative count removes both from
            // layout.
            if (count >= 1) {
               animationView.setVisibility(0);
               TextView countView = fragment.legendBadgeCountTextView;
               if (countView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("legendBadgeCountTextView");
                  throw null;
               }
               countView.setVisibility(0);
               countView.setText(String.valueOf(count));
            } else {
               // The label's old text is left in place while hidden; the next positive count
               // overwrites it.
               animationView.setVisibility(8);
               TextView countView = fragment.legendBadgeCountTextView;
               if (countView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("legendBadgeCountTextView");
                  throw null;
               }
               countView.setVisibility(8);
            }
            break;
         }
         // Same show-or-hide pattern as the legend branch, applied to the unicorn counter and
         // views.
         case 1: {
            Integer unicornCount = (Integer) fragment.getViewModel().unicornBadgeCount.getValue();
            int count = unicornCount == null ? 0 : unicornCount;
            View animationView = fragment.unicornBadgeAnimationView;
            if (animationView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("unicornBadgeAnimationView");
               throw null;
            }
            if (count >= 1) {
               animationView.setVisibility(0);
               TextView countView = fragment.unicornBadgeCountTextView;
               if (countView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("unicornBadgeCountTextView");
                  throw null;
               }
               countView.setVisibility(0);
               countView.setText(String.valueOf(count));
            } else {
               animationView.setVisibility(8);
               TextView countView = fragment.unicornBadgeCountTextView;
               if (countView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("unicornBadgeCountTextView");
                  throw null;
               }
               countView.setVisibility(8);
            }
            break;
         }
         // Formats the count of the top row into a string resource that takes one integer
         // argument.
         case 2: {
            CountLabelRow top = (CountLabelRow) fragment.getViewModel().topPushUps.getValue();
            TextView topCountView = fragment.pushUpsTopCountView;
            if (topCountView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("pushUpsTopCountView");
               throw null;
            }
            // When no top row exists yet the label still shows the same format with a count of
            // zero, so it never stays blank after an update.
            if (top != null) {
               topCountView.setText(fragment.getString(2131886403, Integer.valueOf(top.count)));
            } else {
               topCountView.setText(fragment.getString(2131886403, Integer.valueOf(0)));
            }
            break;
         }
         // Null totals become zero before formatting, like the counters.
         case 3: {
            Integer total = (Integer) fragment.getViewModel().totalPushUps.getValue();
            int count = total != null ? total : 0;
            TextView totalCountView = fragment.pushUpsTotalCountView;
            if (totalCountView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("pushUpsTotalCountView");
               throw null;
            }
            totalCountView.setText(fragment.getString(2131886405, Integer.valueOf(count)));
            break;
         }
         // Maps the weekly total to exactly one club level, 1 to 6; a null total or one below 50
         // adds nothing.
         case 4: {
            model = fragment.getViewModel();
            Integer weekly = (Integer) model.weeklyPushUps.getValue();
            if (weekly != null) {
               int count = weekly;
               // The bands are contiguous and checked from low to high, so each total hits at most
               // one branch; for example 420 fails the first two bands and matches 350 to 499,
               // adding the level 3 badge.
               if (50 <= count && count <= 149) {
                  club = new Badge("Weekly 50 Push Ups Club", 1, "Weekly Club Badges");
                  model.addWeeklyClubBadge(club);
               } else if (150 <= count && count <= 349) {
                  club = new Badge("Weekly 150 Push Ups Club", 2, "Weekly Club Badges");
                  model.addWeeklyClubBadge(club);
               } else if (350 <= count && count <= 499) {
                  club = new Badge("Weekly 350 Push Ups Club", 3, "Weekly Club Badges");
                  model.addWeeklyClubBadge(club);
               } else if (500 <= count && count <= 699) {
                  club = new Badge("Weekly 500 Push Ups Club", 4, "Weekly Club Badges");
                  model.addWeeklyClubBadge(club);
               } else if (700 <= count && count <= 999) {
                  club = new Badge("Weekly 700 Push Ups Club", 5, "Weekly Club Badges");
                  model.addWeeklyClubBadge(club);
               } else if (count >= 1000) {
                  club = new Badge("Weekly 1000 Push Ups Club", 6, "Weekly Club Badges");
                  model.addWeeklyClubBadge(club);
               }
            }
            break;
         }
         // Same banding as the weekly branch, with monthly bands starting at 300 and the top level
         // at 1800 or more.
         case 5: {
            model = fragment.getViewModel();
            Integer monthly = (Integer) model.monthlyPushUps.getValue();
            if (monthly != null) {
               int count = monthly;
               // For example a monthly total of 1000 falls in 900 to 1199 and adds the level 3
               // monthly badge; 299 or less adds nothing.
               if (300 <= count && count <= 599) {
                  club = new Badge("Monthly 300 Push Ups Club", 1, "Monthly Club Badges");
                  model.addMonthlyClubBadge(club);
               } else if (600 <= count && count <= 899) {
                  club = new Badge("Monthly 600 Push Ups Club", 2, "Monthly Club Badges");
                  model.addMonthlyClubBadge(club);
               } else if (900 <= count && count <= 1199) {
                  club = new Badge("Monthly 900 Push Ups Club", 3, "Monthly Club Badges");
                  model.addMonthlyClubBadge(club);
               } else if (1200 <= count && count <= 1499) {
                  club = new Badge("Monthly 1200 Push Ups Club", 4, "Monthly Club Badges");
                  model.addMonthlyClubBadge(club);
               } else if (1500 <= count && count <= 1799) {
                  club = new Badge("Monthly 1500 Push Ups Club", 5, "Monthly Club Badges");
                  model.addMonthlyClubBadge(club);
               } else if (count >= 1800) {
                  club = new Badge("Monthly 1800 Push Ups Club", 6, "Monthly Club Badges");
                  model.addMonthlyClubBadge(club);
               }
            }
            break;
         }
         // Tries the thresholds from highest to lowest, 500, 250, 100, 50, 25 and 10, and adds
         // only the first level whose test passes, so at most one seven-day badge is added per
         // change.
         case 6: {
            model = fragment.getViewModel();
            List dailyCounts = (List) model.dailyPushUps.getValue();
            if (dailyCounts != null) {
               // The same list is walked once per threshold, up to six times, until one level
               // matches.
               Iterable list = (Iterable) dailyCounts;
               // A badge is earned when all seven days reach the threshold.
               ArrayList daysReached = new ArrayList();
               // Each entry is read through `Number`, so any numeric boxed type works, while a
               // non-numeric entry would throw a class cast exception.
               for (Object day : list) {
                  if (((Number) day).intValue() >= 500) {
                     daysReached.add(day);
                  }
               }
               // The test is for exactly seven qualifying entries, not at least seven; with
               // entries 300, 260, 280, 500, 251, 400 and 255 the 500 test finds one entry, then
               // the 250 test finds all seven and adds the level 5 badge.
               if (daysReached.size() == 7) {
                  club = new Badge("500 Push Ups Per Day For 7 Days", 6, "Push Ups For 7 Days Badges");
                  model.addSevenDaysBadge(club);
               } else {
                  // A fresh list is needed for each threshold so entries counted at a higher
                  // threshold are not counted twice.
                  daysReached = new ArrayList();
                  for (Object day : list) {
                     if (((Number) day).intValue() >= 250) {
                        daysReached.add(day);
                     }
                  }
                  if (daysReached.size() == 7) {
                     club = new Badge("250 Push Ups Per Day For 7 Days", 5, "Push Ups For 7 Days Badges");
                     model.addSevenDaysBadge(club);
                  } else {
                     daysReached = new ArrayList();
                     for (Object day : list) {
                        if (((Number) day).intValue() >= 100) {
                           daysReached.add(day);
                        }
                     }
                     if (daysReached.size() == 7) {
                        club = new Badge("100 Push Ups Per Day For 7 Days", 4, "Push Ups For 7 Days Badges");
                        model.addSevenDaysBadge(club);
                     } else {
                        daysReached = new ArrayList();
                        for (Object day : list) {
                           if (((Number) day).intValue() >= 50) {
                              daysReached.add(day);
                           }
                        }
                        if (daysReached.size() == 7) {
                           club = new Badge("50 Push Ups Per Day For 7 Days", 3, "Push Ups For 7 Days Badges");
                           model.addSevenDaysBadge(club);
                        } else {
                           daysReached = new ArrayList();
                           for (Object day : list) {
                              if (((Number) day).intValue() >= 25) {
                                 daysReached.add(day);
                              }
                           }
                           if (daysReached.size() == 7) {
                              club = new Badge("25 Push Ups Per Day For 7 Days", 2, "Push Ups For 7 Days Badges");
                              model.addSevenDaysBadge(club);
                           } else {
                              daysReached = new ArrayList();
                              for (Object day : list) {
                                 if (((Number) day).intValue() >= 10) {
                                    daysReached.add(day);
                                 }
                              }
                              // When even the 10 threshold is not met by seven entries, as with a
                              // list holding fewer than seven days, no badge is added.
                              if (daysReached.size() == 7) {
                                 club = new Badge("10 Push Ups Per Day For 7 Days", 1, "Push Ups For 7 Days Badges");
                                 model.addSevenDaysBadge(club);
                              }
                           }
                        }
                     }
                  }
               }
            }
            break;
         }
         // Cookies counter, handled with the same show-or-hide pattern as the legend branch.
         case 7: {
            Integer cookiesCount = (Integer) fragment.getViewModel().cookiesBadgeCount.getValue();
            int count = cookiesCount == null ? 0 : cookiesCount;
            View animationView = fragment.cookiesBadgeAnimationView;
            if (animationView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("cookiesBadgeAnimationView");
               throw null;
            }
            if (count >= 1) {
               animationView.setVisibility(0);
               TextView countView = fragment.cookiesBadgeCountTextView;
               if (countView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("cookiesBadgeCountTextView");
                  throw null;
               }
               countView.setVisibility(0);
               countView.setText(String.valueOf(count));
            } else {
               animationView.setVisibility(8);
               TextView countView = fragment.cookiesBadgeCountTextView;
               if (countView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("cookiesBadgeCountTextView");
                  throw null;
               }
               countView.setVisibility(8);
            }
            break;
         }
         // Bronze counter, handled with the same show-or-hide pattern as the legend branch.
         case 8: {
            Integer bronzeCount = (Integer) fragment.getViewModel().bronzeBadgeCount.getValue();
            int count = bronzeCount == null ? 0 : bronzeCount;
            View animationView = fragment.bronzeBadgeAnimationView;
            if (animationView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("bronzeBadgeAnimationView");
               throw null;
            }
            if (count >= 1) {
               animationView.setVisibility(0);
               TextView countView = fragment.bronzeBadgeCountTextView;
               if (countView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("bronzeBadgeCountTextView");
                  throw null;
               }
               countView.setVisibility(0);
               countView.setText(String.valueOf(count));
            } else {
               animationView.setVisibility(8);
               TextView countView = fragment.bronzeBadgeCountTextView;
               if (countView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("bronzeBadgeCountTextView");
                  throw null;
               }
               countView.setVisibility(8);
            }
            break;
         }
         // Silver counter, handled with the same show-or-hide pattern as the legend branch.
         case 9: {
            Integer silverCount = (Integer) fragment.getViewModel().silverBadgeCount.getValue();
            int count = silverCount == null ? 0 : silverCount;
            View animationView = fragment.silverBadgeAnimationView;
            if (animationView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("silverBadgeAnimationView");
               throw null;
            }
            if (count >= 1) {
               animationView.setVisibility(0);
               TextView countView = fragment.silverBadgeCountTextView;
               if (countView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("silverBadgeCountTextView");
                  throw null;
               }
               countView.setVisibility(0);
               countView.setText(String.valueOf(count));
            } else {
               animationView.setVisibility(8);
               TextView countView = fragment.silverBadgeCountTextView;
               if (countView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("silverBadgeCountTextView");
                  throw null;
               }
               countView.setVisibility(8);
            }
            break;
         }
         // Gold counter; as the default branch it also handles any `kind` not matched above.
         default: {
            Integer goldCount = (Integer) fragment.getViewModel().goldBadgeCount.getValue();
            int count = goldCount == null ? 0 : goldCount;
            View animationView = fragment.goldBadgeAnimationView;
            if (animationView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("goldBadgeAnimationView");
               throw null;
            }
            if (count >= 1) {
               animationView.setVisibility(0);
               TextView countView = fragment.goldBadgeCountTextView;
               if (countView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("goldBadgeCountTextView");
                  throw null;
               }
               countView.setVisibility(0);
               countView.setText(String.valueOf(count));
            } else {
               animationView.setVisibility(8);
               TextView countView = fragment.goldBadgeCountTextView;
               if (countView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("goldBadgeCountTextView");
                  throw null;
               }
               countView.setVisibility(8);
            }
            break;
         }
      }
   }
}
