package com.pritalia.ui.fragment.common;

import androidx.fragment.app.Fragment;

/**
 * Base of the fragments that ContainerActivity shows.
 */
public class URContainerFragment extends Fragment {
}
