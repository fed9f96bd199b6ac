package androidx.navigation.common;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int action = 0x7f030000;
        public static final int argType = 0x7f03003b;
        public static final int destination = 0x7f03013c;
        public static final int enterAnim = 0x7f030179;
        public static final int exitAnim = 0x7f030183;
        public static final int launchSingleTop = 0x7f03022f;
        public static final int mimeType = 0x7f0302bc;
        public static final int nullable = 0x7f0302ea;
        public static final int popEnterAnim = 0x7f030317;
        public static final int popExitAnim = 0x7f030318;
        public static final int popUpTo = 0x7f030319;
        public static final int popUpToInclusive = 0x7f03031a;
        public static final int popUpToSaveState = 0x7f03031b;
        public static final int restoreState = 0x7f030349;
        public static final int route = 0x7f03034f;
        public static final int startDestination = 0x7f03038c;
        public static final int uri = 0x7f030450;

        private attr() {
        }
    }

    public static final class styleable {
        public static final int[] NavAction;
        public static final int NavAction_android_id = 0;
        public static final int NavAction_destination = 1;
        public static final int NavAction_enterAnim = 2;
        public static final int NavAction_exitAnim = 3;
        public static final int NavAction_launchSingleTop = 4;
        public static final int NavAction_popEnterAnim = 5;
        public static final int NavAction_popExitAnim = 6;
        public static final int NavAction_popUpTo = 7;
        public static final int NavAction_popUpToInclusive = 8;
        public static final int NavAction_popUpToSaveState = 9;
        public static final int NavAction_restoreState = 10;
        public static final int[] NavArgument;
        public static final int NavArgument_android_defaultValue = 1;
        public static final int NavArgument_android_name = 0;
        public static final int NavArgument_argType = 2;
        public static final int NavArgument_nullable = 3;
        public static final int[] NavDeepLink;
        public static final int NavDeepLink_action = 1;
        public static final int NavDeepLink_android_autoVerify = 0;
        public static final int NavDeepLink_mimeType = 2;
        public static final int NavDeepLink_uri = 3;
        public static final int[] NavGraphNavigator;
        public static final int NavGraphNavigator_startDestination = 0;
        public static final int[] Navigator;
        public static final int Navigator_android_id = 1;
        public static final int Navigator_android_label = 0;
        public static final int Navigator_route = 2;

        private styleable() {
        }

        static {
            NavAction = new int[]{16842960, 2130903356, 2130903417, 2130903427, 2130903599, 2130903831, 2130903832,
                    2130903833, 2130903834, 2130903835, 2130903881};
            NavArgument = new int[]{16842755, 16843245, 2130903099, 2130903786};
            NavDeepLink = new int[]{16844014, 2130903040, 2130903740, 2130904144};
            NavGraphNavigator = new int[]{2130903948};
            Navigator = new int[]{16842753, 16842960, 2130903887};
        }
    }
}
