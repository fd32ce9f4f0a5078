package android.support.transition;

public final class R {
    public static final class id {
        public static final int action_container = 2131296316;
        public static final int action_divider = 2131296318;
        public static final int action_image = 2131296319;
        public static final int action_text = 2131296325;
        public static final int actions = 2131296326;
        public static final int async = 2131296334;
        public static final int blocking = 2131296340;
        public static final int chronometer = 2131296379;
        public static final int forever = 2131296418;
        public static final int ghost_view = 2131296420;
        public static final int icon = 2131296429;
        public static final int icon_group = 2131296430;
        public static final int info = 2131296435;
        public static final int italic = 2131296437;
        public static final int line1 = 2131296455;
        public static final int line3 = 2131296456;
        public static final int normal = 2131296530;
        public static final int notification_background = 2131296531;
        public static final int notification_main_column = 2131296532;
        public static final int notification_main_column_container = 2131296533;
        public static final int parent_matrix = 2131296538;
        public static final int right_icon = 2131296552;
        public static final int right_side = 2131296553;
        public static final int save_image_matrix = 2131296554;
        public static final int save_non_transition_alpha = 2131296555;
        public static final int save_scale_type = 2131296556;
        public static final int tag_transition_group = 2131296605;
        public static final int text = 2131296607;
        public static final int text2 = 2131296608;
        public static final int time = 2131296617;
        public static final int title = 2131296618;
        public static final int transition_current_scene = 2131296626;
        public static final int transition_layout_save = 2131296627;
        public static final int transition_position = 2131296628;
        public static final int transition_scene_layoutid_cache = 2131296629;
        public static final int transition_transform = 2131296630;
    }
}
