/*
 * Lists the package plans whose status is "1" for one division and content item, under a header
 * taken from the fragment arguments and stored session values. onViewCreated reads the arguments,
 * creates the session settings, adapter and presenter, fills the course name, class name and study
 * period, and wires clicks. It then asks the presenter for plans and user details. The results
 * arrive through the view callbacks, which switch between the list and an empty state, or copy the
 * first user's id, email and mobile into the session. View lookups go through findCachedView,
 * whose cache lasts until onDestroyView.
 */
package app.checkout;


import app.prefs2.ItemClickListener;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.responsemodel.SolladorAppGetClassName;
import com.sollador.cloud.responsemodel.challengeapp.PackagePlansResponse;
import com.sollador.cloud.responsemodel.lmsuser.LMSAppUserDetailsResponse;
import com.sollador.cloud.responsemodel.student.UserResponse;
import com.sollador.enterprise.ui.activity.NotificationActivity;
import com.sollador.enterprise.ui.customui.LmsLinearLayout;
import com.sollador.solartech.R;
import com.lanmenex.model.SolladorError;

import androidx.fragment.app.FragmentActivity;

import app.enrollment.EnrollmentPresenter;
import app.enrollment.EnrollmentPresenterImpl;
import app.enrollment.EnrollmentView;
import app.enrollment.UserDetailsView;
import app.presenter.SessionStore;
import app.prefs2.SessionUtils;
import app.session.SessionSettings;
import app.session.SessionSettingsImpl;
import app.ui.adapter.PlansAdapter;
import app.ui.course.BaseFragment;
import app.ui.dialog.PackageDetailsDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class PlanDetailsFragment extends BaseFragment
        implements ItemClickListener ,
        EnrollmentView,
        UserDetailsView {
	
       /**
        * Read from the "BUNDLE_DIVISION_ID" argument in onViewCreated and handed to
        * fetchPackagePlans; it becomes null when there are no arguments. contentId and courseName
        * follow the same pattern with their own keys.
        */
       public String divisionId = "";
       public int requestCode = 300;
       public String contentId = "";
       public String courseName = "";
       public PlansAdapter planAdapter;
       public LinearLayoutManager layoutManager;
       public EnrollmentPresenter presenter;
       /**
        * Created in onViewCreated and read by the header, the dialog arguments and
        * showUserDetailsList; each of those reads checks for null, so before creation it is
        * skipped or yields null.
        */
       public SessionSettings sessionSettings;
       /**
        * Maps view ids to views found under getView(); it holds only successful lookups and must
        * be emptied together with the view hierarchy.
        */
       public Map<Integer, View> viewCache = new LinkedHashMap<>();

	   /**
	    * Returns the cached view for the id if there is one; otherwise it searches the fragment's
	    * root view and caches a hit. It returns null when getView() is null, before onCreateView
	    * returns or after the view is destroyed, or when no view carries that id. Misses are not
	    * cached, so each later call searches again.
	    */
	   public View findCachedView(int viewId)
	   {
			final Map<Integer, View> cache = viewCache;
			View view = cache.get(viewId);
			if (view == null) {
				View root = getView();
				if (root != null) {
					view = root.findViewById(viewId);
					if (view != null) {
						cache.put(viewId, view);
						return view;
					}
				}
				view = null;
			}
			return view;
	   }

	   @Override
       public void onDestroyView()
	   {
			super.onDestroyView();
            // Without this, a recreated view hierarchy would be served the views of the destroyed
            // one, since lookups check the cache before searching.
            this.viewCache.clear();
       }

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);
		FragmentActivity hostActivity = this.getActivity();
		Context context = (Context)hostActivity;
		this.sessionSettings = (SessionSettings)(new SessionSettingsImpl(context));
		Bundle arguments = this.getArguments();
		// getArguments() is read again for each key; a missing bundle and a missing key both give
		// null.
		this.divisionId = arguments != null ? arguments.getString(
			"BUNDLE_DIVISION_ID") : null;
		arguments = this.getArguments();
		this.contentId = arguments != null ? arguments.getString(
			"CONTENTID") : null;
		arguments = this.getArguments();
		this.courseName = arguments != null ? arguments.getString(
			"BUNDLE_COURSE_NAME") : null;
		this.planAdapter = new PlansAdapter();
		Context fragmentContext = this.getContext();
		context = fragmentContext;
		this.presenter =  (EnrollmentPresenter)(new 
		EnrollmentPresenterImpl(context));
		TextView tv_LabelName = (TextView) this.findCachedView(R.id.tvLabel);
            tv_LabelName.setText(this.courseName);
         TextView topTitleView = (TextView) this.findCachedView(R.id.tv_courseNature);
         if (topTitleView != null) {
            topTitleView.setText(this.sessionSettings == null 
				? (String) null 
				: this.sessionSettings.getStudentClassName());
         		}

	    // Formats in the default locale and time zone as day, short month name and four-digit
	    // year.
	    SimpleDateFormat dateFormatter = new SimpleDateFormat("dd MMM yyyy");
        // Period views: with both a start and an end, all three are shown and filled; with no
        // start, or a start but no end, all three are hidden.
        String start = this.sessionSettings == null 
			? null 
			: this.sessionSettings.getStudentDivisionStart();
        if (!(start == null) && start.length() != 0) {
            String end = this.sessionSettings == null 
				? null 
				: this.sessionSettings.getStudentDivisionEnd();
            if (end == null || end.length() == 0) {
               TextView tv_pStarts = (TextView) this.findCachedView(R.id.tv_periodStart);
               if (tv_pStarts != null) {
                  tv_pStarts.setVisibility(View.GONE);
               		}
			    TextView periodLabel = (TextView) this.findCachedView(R.id.tv_periodTo);
	            if (periodLabel != null) {
	                 periodLabel.setVisibility(View.GONE);
	            }
		        periodLabel = (TextView) this.findCachedView(R.id.tv_periodEnds);
	            if (periodLabel != null) {
                	periodLabel.setVisibility(View.GONE);
            	}
        	} else {
            TextView periodLabel = (TextView) this.findCachedView(R.id.tv_periodStart);
            if (periodLabel != null) {
               // View.VISIBLE undoes a GONE left by an earlier call.
               periodLabel.setVisibility(View.VISIBLE);
            		}

            periodLabel = (TextView) this.findCachedView(R.id.tv_periodTo);
            if (periodLabel != null) {
               periodLabel.setVisibility(View.VISIBLE);
            	}

            periodLabel = (TextView) this.findCachedView(R.id.tv_periodEnds);
            if (periodLabel != null) {
               periodLabel.setVisibility(View.VISIBLE);
            	}

            // Stored period bounds are in seconds.
            String start_seconds = this.sessionSettings == null 
				? (String) null : 
				  this.sessionSettings.getStudentDivisionStart();
            // Both bounds must be decimal seconds, or Long.parseLong throws NumberFormatException.
            // The long product turns "90" into 90000 milliseconds for Date.
            Date start_Date = new Date(Long.parseLong(start_seconds) * 1000L);
            end = this.sessionSettings == null 
				? null 
				: this.sessionSettings.getStudentDivisionEnd();
            Date end_Date = new Date(Long.parseLong(end) * 1000L);
	        TextView periodText = (TextView) this.findCachedView(R.id.tv_periodStart);
            // The label is the "starts" string resource immediately followed by the formatted
            // date, with no separator added here; the ends label is built the same way.
            periodText.setText(getString(R.string.starts) + dateFormatter.format(start_Date));
            periodText = (TextView) this.findCachedView(R.id.tv_periodEnds);
            periodText.setText(getString(R.string.ends) + dateFormatter.format(end_Date));
        		}
        	} else {
            Object periodView = this.findCachedView(R.id.tv_periodStart);
            View hiddenView = (View) periodView;
            if (periodView != null) {
               hiddenView.setVisibility(View.GONE);
            }
            periodView = this.findCachedView(R.id.tv_periodTo);
            hiddenView = (View) periodView;
            if (periodView != null) {
               hiddenView.setVisibility(View.GONE);
            }
            periodView = this.findCachedView(R.id.tv_periodEnds);
            hiddenView = (View) periodView;
            if (periodView != null) {
               hiddenView.setVisibility(View.GONE);
            }
        	}
		LmsLinearLayout arrowBack = (LmsLinearLayout) this.findCachedView(R.id.ivBackArrow);
		if(arrowBack != null) arrowBack.setOnClickListener(this);
         
		LinearLayout llNotify = (LinearLayout) this.findCachedView(R.id.ll_Notify);
            if (llNotify != null) {
               llNotify.setOnClickListener(this);
            	}

            ArrayList event_type_list = new ArrayList();
            // Orientation 1 is vertical, and false means items are not laid out in reverse.
            this.layoutManager = new androidx.recyclerview.widget
					.LinearLayoutManager(this.getActivity(), 1, false);
	        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.rvPlanDetails);
            recyclerView.setLayoutManager(this.layoutManager);
            recyclerView = (RecyclerView) this.findCachedView(R.id.rvPlanDetails);
	        if (recyclerView != null) recyclerView.setAdapter(planAdapter);

            PlansAdapter adapter = this.planAdapter;
            if (adapter != null) {
               // With the fragment as the adapter's listener, item clicks reach onItemClick.
               adapter.listener = this;
            	}

			EnrollmentPresenter activePresenter = this.presenter;
            // Both requests start after the list and the listeners are set up; their results come
            // back through this fragment's EnrollmentView and UserDetailsView callbacks.
            activePresenter.fetchPackagePlans((EnrollmentView)this, 
											   this.divisionId,
											   this.contentId);
            activePresenter = this.presenter;
            activePresenter.fetchUserDetails((UserDetailsView)this);
	}

      @Override
      public void showNoPlans(String mssg) {

         // Switches to the empty state: the list is gone, the empty text is shown, and the no-data
         // image is shown if the layout has one. showPackagePlans takes the same steps when no
         // plan is active.
         RecyclerView rvPlanDetails = (RecyclerView) this.findCachedView(R.id.rvPlanDetails);
         rvPlanDetails.setVisibility(View.GONE);
         TextView emptyText = (TextView) this.findCachedView(R.id.tvEmpty);
         emptyText.setVisibility(View.VISIBLE);

         ImageView noData = (ImageView) this.findCachedView(R.id.iv_no_data);
         if (noData != null) {
            noData.setVisibility(View.VISIBLE);
         }

      }

      @Override
      public void showNoUserDetails() {
      }

	@Override
	public void showNoClasses() {
		}

      @Override
      public void showPackagePlans(ArrayList<PackagePlansResponse> packagePlan) {
			// Does nothing unless the fragment is attached to an activity.
			if (this.isAdded()) {
				ArrayList packageplansm = new ArrayList();
				Iterator planIterator = packagePlan.iterator();

				Object element;
				while (planIterator.hasNext()) {
					element = planIterator.next();
					PackagePlansResponse it = (PackagePlansResponse)element;
					// A plan counts as active only when its status equals "1", and Objects.equals
					// treats a null status as not matching. For statuses "1", "0" and null, one
					// plan is kept.
					if(Objects.equals(it.getStatus(), "1")) {
						packageplansm.add(element);
					}
				}

				packageplansm = new ArrayList();
				planIterator = packagePlan.iterator();

				while(planIterator.hasNext()) {
					element = planIterator.next();
					PackagePlansResponse  pack = (PackagePlansResponse )element;
					boolean isActive = Objects.equals(pack.getStatus(), "1");
					if(isActive) {
						packageplansm.add(element);
					}
				}

				// With at least one active plan, the adapter gets a new list of just the active
				// plans and the list replaces the empty state; with none, the empty state is
				// shown.
				if (!packageplansm.isEmpty()) {
					if (this.planAdapter != null) {
						ArrayList tempData = new ArrayList();
						Iterator tempIterator = packagePlan.iterator();

						Object tempElement;
						while(tempIterator.hasNext()) {
			 				tempElement = tempIterator.next();
							PackagePlansResponse plan = (PackagePlansResponse) tempElement;
							if(Objects.equals(plan.getStatus(), "1")) {
								tempData.add(tempElement);
	  				}
			 			}
						PlansAdapter adapter = this.planAdapter;
							adapter.plans = tempData;
							adapter.notifyDataSetChanged();
					}

      			RecyclerView plansView = (RecyclerView) this.findCachedView(R.id.rvPlanDetails);
				plansView.setVisibility(View.VISIBLE);
				TextView emptyText = (TextView) this.findCachedView(R.id.tvEmpty);
				emptyText.setVisibility(View.GONE);
				ImageView noData = (ImageView) this.findCachedView(R.id.iv_no_data);
				if (noData != null) {
					noData.setVisibility(View.GONE);
				}

			} else {
				RecyclerView rvPlanDetails = (RecyclerView) this.findCachedView(R.id.rvPlanDetails);
				rvPlanDetails.setVisibility(View.GONE);
				TextView emptyText = (TextView) this.findCachedView(R.id.tvEmpty);
				emptyText.setVisibility(View.VISIBLE);
				ImageView noData = (ImageView) this.findCachedView(R.id.iv_no_data);
				if (noData != null) {
					noData.setVisibility(View.VISIBLE);
			  		}	
		 		}
			}
		}
  
        @Override
        public void showClassNames(List<? extends SolladorAppGetClassName> className) {
      		}

		   @Override
		   public void showUserDetails(UserResponse response) {
             }

      @Override
      public void showUserDetailsList(List<LMSAppUserDetailsResponse> userDetails) {
			// Only the first entry is used. An empty list, a null first entry or a detached
			// fragment leaves the session unchanged.
			if (this.isAdded() && !userDetails.isEmpty() && (LMSAppUserDetailsResponse) userDetails.get(0) != null) {
				
				// The cast requires the session object to also be a SessionStore, or a
				// ClassCastException is thrown; a null session skips all three writes.
				SessionStore store = (SessionStore) this.sessionSettings;
				if (store != null) {
					store.setUserId(((LMSAppUserDetailsResponse) userDetails.get(0)).getStudentId());
				}

				SessionSettings settings = this.sessionSettings;
				if (settings != null) {
					settings.setStudentEmail(((LMSAppUserDetailsResponse) userDetails.get(0)).getEmail());
				}

				settings = this.sessionSettings;
				if (settings != null) {
					 settings.setStudentMobile(((LMSAppUserDetailsResponse) userDetails.get(0)).getMobile());
					}
				}

			}
		
      @Override
      public void showError(String message) {
	}

      @Override
      public void showUserError(SolladorError message) {
      }

      @Override
      public void showMigrationSuccess() {
		}

      @Override
      public void onItemClick(View view, Object data, int position) {
			PackagePlansResponse packageGetResponse;
			if (view != null) {
				view.getId();
			}

			// Only PackagePlansResponse data opens the dialog; other data and the position are
			// ignored.
			if (data instanceof PackagePlansResponse) 
			{
				packageGetResponse = (PackagePlansResponse)data;
				SessionSettings settings = this.sessionSettings;
				// The dialog's "COURSE_NAME" gets the student's class name from the session, not
				// the courseName field, and it is null without a session.
				String courseName = settings == null 
					? null 
					: settings.getStudentClassName();
				String flag = "1";
				PackageDetailsDialog planDetailsDialog =  
					new PackageDetailsDialog();
				Bundle args = new Bundle();
				args.putParcelable("INTENT_PACKAGE_PLANS_RESPONSE", (PackagePlansResponse)packageGetResponse);
				args.putString("INTENT_PACKAGE_FLAG", flag);
				args.putString("COURSE_NAME", courseName);
				planDetailsDialog.setArguments(args);
				planDetailsDialog.setCancelable(true);
				// Makes this fragment the dialog's target with requestCode, which is 300 unless
				// changed.
				planDetailsDialog.setTargetFragment(this, this.requestCode);
				FragmentActivity hostActivity = this.getActivity();
				// Needs an attached activity for its fragment manager. getTag() of a dialog not
				// yet shown is null, so the dialog is added without a tag.
				planDetailsDialog.show(hostActivity.getSupportFragmentManager(), planDetailsDialog.getTag());
			}

		}
	
      @Override
      public void onClick(View v) {
			super.onClick(v);
			// A null view yields a null id, which matches neither branch, so nothing happens after
			// super.onClick. The notification row opens NotificationActivity, the back arrow asks
			// the host activity to handle back, and any other id does nothing here.
			Integer clickedId = v != null ? v.getId() : null;
			if ((clickedId == null || clickedId.intValue() != R.id.ll_Notify)) {
				if(clickedId != null && clickedId.intValue() == R.id.ivBackArrow) {
					ComponentActivity activity = getActivity();
					if (activity != null) {
						activity.onBackPressed();
					}
				}
			}
			else {
				Intent intent = new Intent(this.getActivity(), NotificationActivity.class);
				startActivity(intent);
			}
		}

      @Override
      public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// attachToRoot is false because the fragment manager adds the returned view to the
			// container itself.
			View view = inflater.inflate(R.layout.fragment_plans_details, container, false);
			return view;
		}

 
}
