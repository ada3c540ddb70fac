/*
 * Builds the remote's side navigation drawer from four lists: the remote modes, a bug-report
 * action, connection management, and feedback, help and about. Clicks on these lists map onto one
 * shared position numbering, and selectItem forwards that position to the host activity. The host
 * must implement the callback interface, which is checked on attach, and must call setUp once the
 * view exists. The current position is kept in saved instance state. A shared preference records
 * whether the user has ever opened the drawer, so it opens by itself only on a fresh start before
 * that.
 */
package com.beldenix.tv_remote.Wifi_remote.harshad.android.tv.remote;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.beldenix.universal.tv.remote.control.R;

@SuppressWarnings("deprecation")
public class NavigationDrawerFragment extends Fragment
{
	public interface NavigationDrawerCallbacks
	{
		void onNavigationDrawerItemSelected(int position);
	}

	/**
	 * The host activity, set in onAttach and cleared in onDetach; it receives each selection made
	 * through selectItem.
	 */
	private NavigationDrawerCallbacks callbacks;

	public ListView remoteActionList;

	private ListView modeList, settingList, feedbackAndHelpList;

	public ActionBarDrawerToggle drawerToggle;

	public DrawerLayout drawerLayout;

	/**
	 * True when the fragment was recreated from saved state; setUp then skips opening the drawer
	 * automatically.
	 */
	private boolean fromSavedInstanceState;

	/**
	 * Mirrors the "navigation_drawer_learned" preference and becomes true the first time the
	 * drawer is opened.
	 */
	public boolean drawerLearned;

	/**
	 * The current page in the shared numbering; it starts at 3 (manage connection) and is replaced
	 * by the saved value on recreation.
	 */
	private int selectedPosition = 3;

	/**
	 * Only the value 1 enables the mode rows; the default 7, like any other value, shows them
	 * disabled and dimmed.
	 */
	public int mode = 7;

	/**
	 * While this is true, the bug report row's isEnabled returns false, so that row cannot be
	 * clicked.
	 */
	public boolean bugReportPending = false;

	public boolean isDrawerOpen()
	{
		return drawerLayout.isDrawerOpen(GravityCompat.START);
	}

	public void clearBugReportPending()
	{
		this.bugReportPending = false;
	}

	public void setRemoteActionListVisible(boolean isVisible)
	{
		remoteActionList.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		try {
			// A host that does not implement the interface fails here, with a clear message,
			// instead of later at the first selection.
			callbacks = (NavigationDrawerCallbacks) context;
		} catch (ClassCastException e) {
			throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		final View v = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
		return v;
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		callbacks = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The toggle consumes the home/up press that opens or closes the drawer; any other item
		// falls through to the default handling.
		if (drawerToggle.onOptionsItemSelected(item))
			return true;
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// This key must match the one read back in onActivityCreated.
		outState.putInt("selected_navigation_drawer_position", selectedPosition);
	}

    // Positions: 0-2 remote modes, 3 manage connection, 4-5 feedback/help and about
    public void selectItem(int position)
    {
        // Help and feedback (4) opens a screen once; it is not a page to restore.
        if (position != 4) selectedPosition = position;
        // The lists exist only after setUp. When selectItem runs earlier, from onActivityCreated,
        // the check marks are skipped here, and setUp applies them from selectedPosition instead.
        if (modeList != null && settingList != null)
        {
            if(position < 3)
            {
                // For example, position 1 checks the second mode row and clears the connection and
                // about rows, keeping one selection across separate lists.
                modeList.setItemChecked(position, true);
                settingList.setItemChecked(0, false);
                feedbackAndHelpList.setItemChecked(1, false);
            }
            else if(position == 3)
            {
                modeList.setItemChecked(0, false);
                modeList.setItemChecked(1, false);
                modeList.setItemChecked(2, false);
                settingList.setItemChecked(0, true);
                feedbackAndHelpList.setItemChecked(1, false);
            }
            else if(position == 5)
            {
                modeList.setItemChecked(0, false);
                modeList.setItemChecked(1, false);
                modeList.setItemChecked(2, false);
                settingList.setItemChecked(0, false);
                feedbackAndHelpList.setItemChecked(1, true);
            }
            // Row 0 of this list (position 4) is unchecked in every case, including when position
            // 4 itself was chosen.
            feedbackAndHelpList.setItemChecked(0, false);
        }
        // drawerLayout stays null until setUp assigns it.
        if (drawerLayout != null)
            drawerLayout.closeDrawer(GravityCompat.START);
        // callbacks is null after onDetach, so selections made then reach no host.
        if (callbacks != null)
            callbacks.onNavigationDrawerItemSelected(position);
    }

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// This is read before setUp runs, so setUp's first-launch check sees the stored value.
		drawerLearned = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("navigation_drawer_learned", false);
		if (savedInstanceState != null) {
			// On recreation, the saved page replaces the default 3, and the flag below stops the
			// drawer from opening by itself.
			selectedPosition = savedInstanceState.getInt("selected_navigation_drawer_position");
			fromSavedInstanceState = true;
		}
		// Reports the default or restored page to the host at once, so content is shown before the
		// drawer is touched.
		selectItem(selectedPosition);
	}

	public void setDrawerOpen(boolean isOpen)
	{
		if (isOpen)
			drawerLayout.openDrawer(GravityCompat.START);
		else
			drawerLayout.closeDrawer(GravityCompat.START);
	}

	/**
	 * This must run before isDrawerOpen, setDrawerOpen, onConfigurationChanged or onOptionsItemSelected, since they
	 * use drawerLayout and drawerToggle assigned here.
	 */
	public void setUp(DrawerLayout drawerLayout, final ActionBar actionBar, boolean isDiapath)
	{
		// getView() is non-null only after onCreateView has returned, so setUp must be called
		// after that point.
		final View v = getView();

		modeList = (ListView) v.findViewById(R.id.mode_list);
		modeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Mode rows map directly onto positions starting at 0.
				selectItem(position+0);
			}
		});
		
		modeList.setAdapter(new ArrayAdapter<String>(actionBar.getThemedContext(), R.layout.drawer_list_item, R.id.text, new String[] {
				NavigationDrawerFragment.this.getString(R.string.dpad_section),
				NavigationDrawerFragment.this.getString(R.string.touchpad_section)
		})
		{
			@Override
			public boolean isEnabled(int position)
			{
				// Every row is clickable only in mode 1; setMode calls invalidateViews so that
				// this check and the dimming below are evaluated again.
				return mode == 1;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				View itemView = super.getView(position, convertView, parent);

				ImageView itemIcon = (ImageView) itemView.findViewById(R.id.icon);
				switch (position)
				{
					case 0:
						itemIcon.setImageResource(R.drawable.menu_dpad);
						break;
					case 1:
						itemIcon.setImageResource(R.drawable.menu_trackpad);
						break;
					case 2:
						itemIcon.setImageResource(R.drawable.menu_gamepad);
						break;
					default:
						break;
				}

                View itemText = itemView.findViewById(R.id.text);

                // Disabled rows draw both their icon and their text at 30% opacity.
                if (mode != 1)
                {
                    itemIcon.setAlpha(0.3F);
                    itemText.setAlpha(0.3F);
                }
                else
                {
                    itemIcon.setAlpha(1F);
                    itemText.setAlpha(1F);
                }
				return itemView;
			}
		});

		remoteActionList = (ListView) v.findViewById(R.id.remote_action_list);
		remoteActionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				if (position == 0)
				{
					// This is set before requesting the report, so isEnabled turns false and
					// blocks another request until clearBugReportPending is called. With no TV
					// connected the request goes nowhere and nothing would clear it.
					bugReportPending = ((UniversalDiscovery) getActivity()).connected;
					((UniversalDiscovery) getActivity()).resetClient();
					// The row is unchecked immediately, so this action is never left highlighted
					// the way a page is.
					remoteActionList.setItemChecked(position, false);
					if (NavigationDrawerFragment.this.drawerLayout != null)
						NavigationDrawerFragment.this.drawerLayout.closeDrawer(GravityCompat.START);
				}
			}
		});
		remoteActionList.setAdapter(new ArrayAdapter<String>(actionBar.getThemedContext(), R.layout.drawer_list_item, R.id.text, new String[] {
				NavigationDrawerFragment.this.getString(R.string.take_bug_report) })
		{
			@Override
			public boolean isEnabled(int position)
			{
				return !bugReportPending;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				View itemView = super.getView(position, convertView, parent);

				ImageView itemIcon = (ImageView) itemView.findViewById(R.id.icon);
				switch (position)
				{
					case 0:
						itemIcon.setImageResource(R.drawable.ic_bugreport);
						break;
					default:
						break;
				}
				return itemView;
			}
		});

		// The settings list has a single row, which maps to position 3.
		settingList = (ListView) v.findViewById(R.id.setting_list);
		settingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				selectItem(position+3);
			}
		});
		settingList.setAdapter(new ArrayAdapter<String>(actionBar.getThemedContext(), R.layout.drawer_list_item, R.id.text, new String[] {
				NavigationDrawerFragment.this.getString(R.string.manage_connection_section)}){
			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				View itemView = super.getView(position, convertView, parent);

				ImageView itemIcon = (ImageView) itemView.findViewById(R.id.icon);
				switch (position)
				{
					case 0:
						itemIcon.setImageResource(R.drawable.menu_manage_connection);
						break;
					default:
						break;
				}
				return itemView;
			}
		});

        // When isDiapath is true there is one help-and-feedback row; otherwise there are two rows,
        // feedback and about.
        int str_id = isDiapath ? R.string.help_and_feedback_section : R.string.feedback_section;
        String feedback_help_and_about_list[] = isDiapath ?  new String[] {
                NavigationDrawerFragment.this.getString(str_id) } : new String[] {
                NavigationDrawerFragment.this.getString(str_id),
                NavigationDrawerFragment.this.getString(R.string.about_section)};
        feedbackAndHelpList = (ListView) v.findViewById(R.id.feedback_and_help_list);
        feedbackAndHelpList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Row 0 becomes position 4 and row 1 (about) becomes position 5.
                selectItem(position + 4);
            }
        });

        feedbackAndHelpList.setAdapter(new ArrayAdapter<String>(actionBar.getThemedContext(), R.layout.drawer_list_item, R.id.text,
                feedback_help_and_about_list)
        {
			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				View itemView = super.getView(position, convertView, parent);

				ImageView itemIcon = (ImageView) itemView.findViewById(R.id.icon);
				switch (position)
				{
					case 0:
						itemIcon.setImageResource(R.drawable.ic_feedback);
						break;
					case 1:
						itemIcon.setImageResource(R.drawable.menu_about);
						break;
					default:
						break;
				}
				return itemView;
			}
		});

        // Re-applies the check mark for the current page now that the lists exist; position 4 is
        // never stored, so it needs no case here.
        if (selectedPosition < 3)
        {
            modeList.setItemChecked(selectedPosition, true);
        }
        else if(selectedPosition == 3)
        {
            settingList.setItemChecked(0, true);
        }
        else if (selectedPosition == 5)
        {
            feedbackAndHelpList.setItemChecked(1, true);
        }

		this.drawerLayout = drawerLayout;
		this.drawerLayout.setDrawerShadow(R.drawable.listview_selector, GravityCompat.START);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);

        // The overrides refresh the options menu on each open and close, so the activity can
        // rebuild its menu for the new drawer state.
        drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView)
			{
				super.onDrawerOpened(drawerView);
				// isAdded() is checked because getActivity() returns null once the fragment is
				// detached, and drawer events can still arrive after that.
				if (isAdded()) {
					// Only the first opening writes the preference; apply() saves it
					// asynchronously.
					if (!drawerLearned) {
						drawerLearned = true;
						PreferenceManager.getDefaultSharedPreferences(getActivity())
								.edit()
								.putBoolean("navigation_drawer_learned", true)
								.apply();
					}
					getActivity().supportInvalidateOptionsMenu();
				}
			}

			@Override
			public void onDrawerClosed(View drawerView)
			{
				super.onDrawerClosed(drawerView);
				if (isAdded())
					getActivity().supportInvalidateOptionsMenu();
			}
		};

		// The drawer opens by itself only on a fresh start, before the user has ever opened it.
		if (!drawerLearned && !fromSavedInstanceState)
		{
			this.drawerLayout.openDrawer(GravityCompat.START);
		}
		// Posting defers syncState() to a later message loop turn rather than running it during setUp.
		this.drawerLayout.post(new Runnable() {
			public void run()
			{
				drawerToggle.syncState();
			}
		});
		// Registering the toggle makes its onDrawerOpened and onDrawerClosed overrides run on drawer events.
		drawerLayout.setDrawerListener(drawerToggle);
	}
	
	/**
	 * Changes which mode rows are enabled and redraws them; it needs setUp to have run, because
	 * modeList is assigned there.
	 */
	public void setMode(int mode)
	{
		this.mode = mode;
		modeList.invalidateViews();
	}
}
