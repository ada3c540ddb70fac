package navhelper

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.beldenix.tv_remote.R

/**
 * The NavController of a remote flow's nav host (the fragment with id nav_host_fragment).
 */
object NavControllerFactory {
    fun fromActivity(activity: AppCompatActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    fun createNavController(activity: AppCompatActivity): NavController = fromActivity(activity)

    fun create(activity: AppCompatActivity): NavController = fromActivity(activity)
}
