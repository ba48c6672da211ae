/*
 * Draws a four-tab Material 3 bottom navigation bar and reports taps by route. A fixed list of
 * specs pairs each tab's route with string resources and an icon. The composable resolves those
 * strings, marks the tab whose route equals currentRoute as selected, and passes the tapped tab's
 * route to onNavigate. Accessibility labels are set both on the bar and on each item.
 */
package com.ixtetra.app.core.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import com.ixtetra.app.R

/**
 * List order is the left-to-right tab order. A new tab needs a spec with its route, title,
 * accessibility label and icon.
 */
private val bottomNavigationSpecs = listOf(
    BottomNavigationSpec(HomeDestination.tabRoute, R.string.home, R.string.a11y_bottom_nav_home, Icons.Default.Home),
    BottomNavigationSpec(BumpsDestination.tabRoute, R.string.bumps, R.string.a11y_bottom_nav_bumps, Icons.Default.History),
    BottomNavigationSpec(FriendsDestination.tabRoute, R.string.friends, R.string.a11y_bottom_nav_friends, Icons.Default.People),
    BottomNavigationSpec(SettingsDestination.tabRoute, R.string.settings, R.string.a11y_bottom_nav_settings, Icons.Default.Settings)
)

@Composable
fun bottomNavigationBar(
    currentRoute: String,
    onNavigate: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Strings are resolved here during composition, because stringResource is a composable call
    // and cannot run inside the semantics lambdas below.
    val bottomBarContentDescription = stringResource(R.string.a11y_bottom_navigation_bar)
    val navigationItems = bottomNavigationSpecs.map { spec ->
        NavigationItem(
            route = spec.route,
            title = stringResource(spec.titleRes),
            icon = spec.icon,
            contentDescription = stringResource(spec.contentDescriptionRes)
        )
    }

    NavigationBar(
        modifier = modifier.semantics {
            contentDescription = bottomBarContentDescription
        }
    ) {
        // Selection is an exact string match, so a current route such as "friends/123" would
        // highlight no tab.
        navigationItems.forEach { item ->
            val isSelected = currentRoute == item.route

            NavigationBarItem(
                selected = isSelected,
                onClick = { onNavigate(item.route) },
                icon = {
                    Icon(
                        imageVector = item.icon,
                        contentDescription = null // Handled at parent level
                    )
                },
                label = {
                    Text(
                        text = item.title,
                        style = MaterialTheme.typography.labelMedium
                    )
                },
                modifier = Modifier.semantics {
                    contentDescription = item.contentDescription
                }
            )
        }
    }
}
