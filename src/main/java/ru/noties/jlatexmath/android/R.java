package ru.noties.jlatexmath.android;

public final class R {

    private R() {}

    public static final class attr {

        private attr() {}

        public static final int jlmv_alignHorizontal = 0x7f0403ab;
        public static final int jlmv_alignVertical = 0x7f0403ac;
        public static final int jlmv_background = 0x7f0403ad;
        public static final int jlmv_latex = 0x7f0403ae;
        public static final int jlmv_textColor = 0x7f0403af;
        public static final int jlmv_textSize = 0x7f0403b0;
    }

    public static final class id {

        private id() {}

        public static final int center  = 0x7f0a0125;
        public static final int end     = 0x7f0a0241;
        public static final int start   = 0x7f0a0831;
    }

    public static final class styleable {

        private styleable() {}

        public static final int[] JLatexMathView = {
                attr.jlmv_alignHorizontal,
                attr.jlmv_alignVertical,
                attr.jlmv_background,
                attr.jlmv_latex,
                attr.jlmv_textColor,
                attr.jlmv_textSize
        };

        public static final int JLatexMathView_jlmv_alignHorizontal = 0;
        public static final int JLatexMathView_jlmv_alignVertical   = 1;
        public static final int JLatexMathView_jlmv_background      = 2;
        public static final int JLatexMathView_jlmv_latex           = 3;
        public static final int JLatexMathView_jlmv_textColor       = 4;
        public static final int JLatexMathView_jlmv_textSize        = 5;
    }
}
