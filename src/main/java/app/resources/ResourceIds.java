/*
 * Holds named int constants, grouped into nested holder classes by kind, so that other code can
 * refer to an entry by name instead of by a raw number. Nothing here runs, and the only member
 * that is not a compile-time constant is the single array in Styleable. Within each holder the
 * values climb as the names climb in character order, so a name's position in that order fixes its
 * value. Styleable ties an attribute array to Attrs: its index constants give positions in the
 * array, and the array entries are exactly the Attrs values. As a result, an index taken from
 * Styleable and a constant taken from Attrs lead to the same number.
 */
package app.resources;

/**
 * Has no fields or methods of its own and only scopes the nested holders, so every reference reads
 * as ResourceIds.Holder.name. Every int member is static final with a constant initializer, which
 * makes it a constant variable that javac copies into each class using it. After any value here
 * changes, each referencing class must be recompiled, or it keeps running with the old number. The
 * same property lets any of these ints serve as a case label in a switch.
 */
public final class ResourceIds {

    /**
     * Pairs one int array with seven index constants. The index constants are plain positions 0
     * through 6, not identifiers, and they only mean something when used against the pickerview
     * array below. Each index name is the matching Attrs name with pickerview_ put in front. The
     * seven are numbered in the same character order as those names, since 'C' sorts below 'O',
     * which sorts below 'S'.
     */
    public static final class Styleable {

        /**
         * Position 0 of pickerview, where the entry 0x7f04033a equals
         * Attrs.wheelview_dividerColor. Nothing in the code links the two except the matching
         * value, so renaming either side keeps compiling. A rename only breaks the visible naming
         * pattern.
         */
        public static final int pickerview_wheelview_dividerColor = 0x00000000;

        /**
         * Both the indices and the array entries step by one. So index n always reaches 0x7f04033a
         * plus n, and here 1 gives 0x7f04033b, the value of Attrs.wheelview_dividerWidth.
         */
        public static final int pickerview_wheelview_dividerWidth = 0x00000001;

        /**
         * Index 2 reads pickerview[2] = 0x7f04033c, equal to Attrs.wheelview_gravity.
         */
        public static final int pickerview_wheelview_gravity = 0x00000002;

        /**
         * Index 3 gives 0x7f04033a + 3 = 0x7f04033d, the value of
         * Attrs.wheelview_lineSpacingMultiplier.
         */
        public static final int pickerview_wheelview_lineSpacingMultiplier = 0x00000003;

        /**
         * Index 4 gives 0x7f04033a + 4 = 0x7f04033e, which is Attrs.wheelview_textColorCenter. It
         * is a different value from Colors.pickerview_wheelview_textcolor_center despite the
         * similar name.
         */
        public static final int pickerview_wheelview_textColorCenter = 0x00000004;

        /**
         * Index 5 gives 0x7f04033f, matching Attrs.wheelview_textColorOut. The textColorOut name
         * sorts after textColorCenter because 'O' follows 'C', which is why it takes the higher
         * index.
         */
        public static final int pickerview_wheelview_textColorOut = 0x00000005;

        /**
         * Index 6 is the highest valid position, because the array has seven entries. An index of
         * 7 or more, or any negative index, makes an array read throw
         * ArrayIndexOutOfBoundsException.
         */
        public static final int pickerview_wheelview_textSize = 0x00000006;

        /**
         * Seven entries in ascending order, each one above the last, from 0x7f04033a to
         * 0x7f040340, the same set and order as the Attrs holder. The index constants above depend
         * on this order. Inserting, removing or reordering an entry shifts the attribute that
         * every later index points at, so the array and the indices must be edited together.
         * Unlike the ints, this array is not inlined into callers and is read at run time.
         */
        public static final int[] pickerview = {
            0x7f04033a,0x7f04033b,0x7f04033c,0x7f04033d,0x7f04033e,0x7f04033f,0x7f040340
        };

    }

    /**
     * Has a single member, so there is no ordering inside it to keep in step. Its value starts
     * with 0x7f11, a leading group used by no other holder here.
     */
    public static final class Strings {

        /**
         * The lower half 0x001e is the only part that could repeat in another holder. The 0x7f11
         * upper half keeps the whole value distinct from every dimension, colour, id and attribute
         * value listed here.
         */
        public static final int app_name = 0x7f11001e;

    }

    /**
     * Three identifiers whose values lie far apart, with lower halves 0x0400, 0x085c and 0x0ef6.
     * Even so, the values rise in the same order as the names center, left and right, like every
     * other holder. Each value starts with 0x7f09, which no other holder uses.
     */
    public static final class Ids {

        /**
         * The lower half 0x0400 also appears in Dimens.x43, which is 0x7f070400. Only the upper
         * halves, 0x7f09 against 0x7f07, tell the two apart, so code that compares only the low 16
         * bits would mistake one for the other.
         */
        public static final int center = 0x7f090400;

        /**
         * Lies between center and right both in name order and in value, 0x7f09085c.
         */
        public static final int left = 0x7f09085c;

        /**
         * The three values are distinct. A switch using Ids.center, Ids.left and Ids.right as case
         * labels therefore compiles without a duplicate-label error.
         */
        public static final int right = 0x7f090ef6;

    }

    /**
     * Holds five pickerview entries from 0x7f070299 to 0x7f07029d. They are followed by one
     * unbroken run from x1 at 0x7f0702fe to y99 at 0x7f0705cd. The run has 720 entries (0x5cd −
     * 0x2fe = 719, plus one), which is 320 x names and 400 y names. The names are ordered as text,
     * not as numbers, so x1 is followed by x10, x100 through x109, x11, and so on. A value
     * therefore cannot be computed from the number in its name and must always be taken from the
     * named constant.
     */
    public static final class Dimens {

        /**
         * This is the lowest value in the holder. The name sorts before the topbar names because
         * 'e' in textsize comes below 'o' in topbar.
         */
        public static final int pickerview_textsize = 0x7f070299;

        /**
         * Exactly one above pickerview_textsize. "btn" sorts before "height", "padding" and
         * "title", so it comes first among the topbar names.
         */
        public static final int pickerview_topbar_btn_textsize = 0x7f07029a;

        /**
         * Sits at 0x7f07029b, between btn_textsize and padding in both name order and value.
         */
        public static final int pickerview_topbar_height = 0x7f07029b;

        /**
         * At 0x7f07029c, one below title_textsize; "padding" sorts before "title".
         */
        public static final int pickerview_topbar_padding = 0x7f07029c;

        /**
         * This is the last of the five consecutive pickerview values. The next value in this
         * holder, x1 at 0x7f0702fe, is 0x61 (97) higher. So counting upward from this constant
         * does not reach x1.
         */
        public static final int pickerview_topbar_title_textsize = 0x7f07029d;

        /**
         * Starts the x run at 0x7f0702fe. The x names cover every number from 1 to 320 with none
         * skipped, and they end at x99 = 0x7f07043d (0x43d − 0x2fe = 319, so 320 entries).
         */
        public static final int x1 = 0x7f0702fe;

        /**
         * Comes directly after x1, at 0x7f0702ff, because the text "x10" sorts before "x2". This
         * is the first sign that the numbers in the names do not follow value order.
         */
        public static final int x10 = 0x7f0702ff;

        /**
         * Begins the ten names x100 to x109, which take 0x7f070300 to 0x7f070309 before x11 at
         * 0x7f07030a. Every two-digit name from x10 to x31 is followed in the same way by its ten
         * three-digit extensions.
         */
        public static final int x100 = 0x7f070300;

        public static final int x101 = 0x7f070301;

        public static final int x102 = 0x7f070302;

        public static final int x103 = 0x7f070303;

        public static final int x104 = 0x7f070304;

        public static final int x105 = 0x7f070305;

        public static final int x106 = 0x7f070306;

        public static final int x107 = 0x7f070307;

        public static final int x108 = 0x7f070308;

        public static final int x109 = 0x7f070309;

        /**
         * Sits one past x109 and is followed by x110 to x119, at 0x30b to 0x314 in the low half.
         * x12 then takes 0x315, which shows that each two-digit group here spans eleven values.
         */
        public static final int x11 = 0x7f07030a;

        public static final int x110 = 0x7f07030b;

        public static final int x111 = 0x7f07030c;

        public static final int x112 = 0x7f07030d;

        public static final int x113 = 0x7f07030e;

        public static final int x114 = 0x7f07030f;

        public static final int x115 = 0x7f070310;

        public static final int x116 = 0x7f070311;

        public static final int x117 = 0x7f070312;

        public static final int x118 = 0x7f070313;

        public static final int x119 = 0x7f070314;

        /**
         * Worked step of the eleven-value pattern: x12 = 0x7f070315 is x11 (0x7f07030a) plus 11,
         * and x13 at 0x7f070320 is x12 plus 11 again.
         */
        public static final int x12 = 0x7f070315;

        public static final int x120 = 0x7f070316;

        public static final int x121 = 0x7f070317;

        public static final int x122 = 0x7f070318;

        public static final int x123 = 0x7f070319;

        public static final int x124 = 0x7f07031a;

        public static final int x125 = 0x7f07031b;

        public static final int x126 = 0x7f07031c;

        public static final int x127 = 0x7f07031d;

        public static final int x128 = 0x7f07031e;

        public static final int x129 = 0x7f07031f;

        public static final int x13 = 0x7f070320;

        public static final int x130 = 0x7f070321;

        public static final int x131 = 0x7f070322;

        public static final int x132 = 0x7f070323;

        public static final int x133 = 0x7f070324;

        public static final int x134 = 0x7f070325;

        public static final int x135 = 0x7f070326;

        public static final int x136 = 0x7f070327;

        public static final int x137 = 0x7f070328;

        public static final int x138 = 0x7f070329;

        public static final int x139 = 0x7f07032a;

        public static final int x14 = 0x7f07032b;

        public static final int x140 = 0x7f07032c;

        public static final int x141 = 0x7f07032d;

        public static final int x142 = 0x7f07032e;

        public static final int x143 = 0x7f07032f;

        public static final int x144 = 0x7f070330;

        public static final int x145 = 0x7f070331;

        public static final int x146 = 0x7f070332;

        public static final int x147 = 0x7f070333;

        public static final int x148 = 0x7f070334;

        public static final int x149 = 0x7f070335;

        public static final int x15 = 0x7f070336;

        public static final int x150 = 0x7f070337;

        public static final int x151 = 0x7f070338;

        public static final int x152 = 0x7f070339;

        public static final int x153 = 0x7f07033a;

        public static final int x154 = 0x7f07033b;

        public static final int x155 = 0x7f07033c;

        public static final int x156 = 0x7f07033d;

        public static final int x157 = 0x7f07033e;

        public static final int x158 = 0x7f07033f;

        public static final int x159 = 0x7f070340;

        public static final int x16 = 0x7f070341;

        public static final int x160 = 0x7f070342;

        public static final int x161 = 0x7f070343;

        public static final int x162 = 0x7f070344;

        public static final int x163 = 0x7f070345;

        public static final int x164 = 0x7f070346;

        public static final int x165 = 0x7f070347;

        public static final int x166 = 0x7f070348;

        public static final int x167 = 0x7f070349;

        public static final int x168 = 0x7f07034a;

        public static final int x169 = 0x7f07034b;

        public static final int x17 = 0x7f07034c;

        public static final int x170 = 0x7f07034d;

        public static final int x171 = 0x7f07034e;

        public static final int x172 = 0x7f07034f;

        public static final int x173 = 0x7f070350;

        public static final int x174 = 0x7f070351;

        public static final int x175 = 0x7f070352;

        public static final int x176 = 0x7f070353;

        public static final int x177 = 0x7f070354;

        public static final int x178 = 0x7f070355;

        public static final int x179 = 0x7f070356;

        public static final int x18 = 0x7f070357;

        public static final int x180 = 0x7f070358;

        public static final int x181 = 0x7f070359;

        public static final int x182 = 0x7f07035a;

        public static final int x183 = 0x7f07035b;

        public static final int x184 = 0x7f07035c;

        public static final int x185 = 0x7f07035d;

        public static final int x186 = 0x7f07035e;

        public static final int x187 = 0x7f07035f;

        public static final int x188 = 0x7f070360;

        public static final int x189 = 0x7f070361;

        public static final int x19 = 0x7f070362;

        public static final int x190 = 0x7f070363;

        public static final int x191 = 0x7f070364;

        public static final int x192 = 0x7f070365;

        public static final int x193 = 0x7f070366;

        public static final int x194 = 0x7f070367;

        public static final int x195 = 0x7f070368;

        public static final int x196 = 0x7f070369;

        public static final int x197 = 0x7f07036a;

        public static final int x198 = 0x7f07036b;

        public static final int x199 = 0x7f07036c;

        /**
         * Comes right after x199 (0x7f07036c). The group of names beginning with x1 holds x1, x10
         * to x19 and x100 to x199, which is 1 + 10 + 100 = 111 entries. So 0x2fe + 111 = 0x36d,
         * giving this value.
         */
        public static final int x2 = 0x7f07036d;

        /**
         * Opens x20 to x29, each followed by its ten three-digit names. The x2 group is also 111
         * entries long and ends at x299 = 0x7f0703db.
         */
        public static final int x20 = 0x7f07036e;

        public static final int x200 = 0x7f07036f;

        public static final int x201 = 0x7f070370;

        public static final int x202 = 0x7f070371;

        public static final int x203 = 0x7f070372;

        public static final int x204 = 0x7f070373;

        public static final int x205 = 0x7f070374;

        public static final int x206 = 0x7f070375;

        public static final int x207 = 0x7f070376;

        public static final int x208 = 0x7f070377;

        public static final int x209 = 0x7f070378;

        public static final int x21 = 0x7f070379;

        public static final int x210 = 0x7f07037a;

        public static final int x211 = 0x7f07037b;

        public static final int x212 = 0x7f07037c;

        public static final int x213 = 0x7f07037d;

        public static final int x214 = 0x7f07037e;

        public static final int x215 = 0x7f07037f;

        public static final int x216 = 0x7f070380;

        public static final int x217 = 0x7f070381;

        public static final int x218 = 0x7f070382;

        public static final int x219 = 0x7f070383;

        public static final int x22 = 0x7f070384;

        public static final int x220 = 0x7f070385;

        public static final int x221 = 0x7f070386;

        public static final int x222 = 0x7f070387;

        public static final int x223 = 0x7f070388;

        public static final int x224 = 0x7f070389;

        public static final int x225 = 0x7f07038a;

        public static final int x226 = 0x7f07038b;

        public static final int x227 = 0x7f07038c;

        public static final int x228 = 0x7f07038d;

        public static final int x229 = 0x7f07038e;

        public static final int x23 = 0x7f07038f;

        public static final int x230 = 0x7f070390;

        public static final int x231 = 0x7f070391;

        public static final int x232 = 0x7f070392;

        public static final int x233 = 0x7f070393;

        public static final int x234 = 0x7f070394;

        public static final int x235 = 0x7f070395;

        public static final int x236 = 0x7f070396;

        public static final int x237 = 0x7f070397;

        public static final int x238 = 0x7f070398;

        public static final int x239 = 0x7f070399;

        public static final int x24 = 0x7f07039a;

        public static final int x240 = 0x7f07039b;

        public static final int x241 = 0x7f07039c;

        public static final int x242 = 0x7f07039d;

        public static final int x243 = 0x7f07039e;

        public static final int x244 = 0x7f07039f;

        public static final int x245 = 0x7f0703a0;

        public static final int x246 = 0x7f0703a1;

        public static final int x247 = 0x7f0703a2;

        public static final int x248 = 0x7f0703a3;

        public static final int x249 = 0x7f0703a4;

        public static final int x25 = 0x7f0703a5;

        public static final int x250 = 0x7f0703a6;

        public static final int x251 = 0x7f0703a7;

        public static final int x252 = 0x7f0703a8;

        public static final int x253 = 0x7f0703a9;

        public static final int x254 = 0x7f0703aa;

        public static final int x255 = 0x7f0703ab;

        public static final int x256 = 0x7f0703ac;

        public static final int x257 = 0x7f0703ad;

        public static final int x258 = 0x7f0703ae;

        public static final int x259 = 0x7f0703af;

        public static final int x26 = 0x7f0703b0;

        public static final int x260 = 0x7f0703b1;

        public static final int x261 = 0x7f0703b2;

        public static final int x262 = 0x7f0703b3;

        public static final int x263 = 0x7f0703b4;

        public static final int x264 = 0x7f0703b5;

        public static final int x265 = 0x7f0703b6;

        public static final int x266 = 0x7f0703b7;

        public static final int x267 = 0x7f0703b8;

        public static final int x268 = 0x7f0703b9;

        public static final int x269 = 0x7f0703ba;

        public static final int x27 = 0x7f0703bb;

        public static final int x270 = 0x7f0703bc;

        public static final int x271 = 0x7f0703bd;

        public static final int x272 = 0x7f0703be;

        public static final int x273 = 0x7f0703bf;

        public static final int x274 = 0x7f0703c0;

        public static final int x275 = 0x7f0703c1;

        public static final int x276 = 0x7f0703c2;

        public static final int x277 = 0x7f0703c3;

        public static final int x278 = 0x7f0703c4;

        public static final int x279 = 0x7f0703c5;

        public static final int x28 = 0x7f0703c6;

        public static final int x280 = 0x7f0703c7;

        public static final int x281 = 0x7f0703c8;

        public static final int x282 = 0x7f0703c9;

        public static final int x283 = 0x7f0703ca;

        public static final int x284 = 0x7f0703cb;

        public static final int x285 = 0x7f0703cc;

        public static final int x286 = 0x7f0703cd;

        public static final int x287 = 0x7f0703ce;

        public static final int x288 = 0x7f0703cf;

        public static final int x289 = 0x7f0703d0;

        public static final int x29 = 0x7f0703d1;

        public static final int x290 = 0x7f0703d2;

        public static final int x291 = 0x7f0703d3;

        public static final int x292 = 0x7f0703d4;

        public static final int x293 = 0x7f0703d5;

        public static final int x294 = 0x7f0703d6;

        public static final int x295 = 0x7f0703d7;

        public static final int x296 = 0x7f0703d8;

        public static final int x297 = 0x7f0703d9;

        public static final int x298 = 0x7f0703da;

        public static final int x299 = 0x7f0703db;

        /**
         * Equals x2 (0x7f07036d) plus 111, since the x2 group is full from x200 to x299. The x3
         * group is shorter, because the three-digit x names stop at x320.
         */
        public static final int x3 = 0x7f0703dc;

        public static final int x30 = 0x7f0703dd;

        public static final int x300 = 0x7f0703de;

        public static final int x301 = 0x7f0703df;

        public static final int x302 = 0x7f0703e0;

        public static final int x303 = 0x7f0703e1;

        public static final int x304 = 0x7f0703e2;

        public static final int x305 = 0x7f0703e3;

        public static final int x306 = 0x7f0703e4;

        public static final int x307 = 0x7f0703e5;

        public static final int x308 = 0x7f0703e6;

        public static final int x309 = 0x7f0703e7;

        public static final int x31 = 0x7f0703e8;

        public static final int x310 = 0x7f0703e9;

        public static final int x311 = 0x7f0703ea;

        public static final int x312 = 0x7f0703eb;

        public static final int x313 = 0x7f0703ec;

        public static final int x314 = 0x7f0703ed;

        public static final int x315 = 0x7f0703ee;

        public static final int x316 = 0x7f0703ef;

        public static final int x317 = 0x7f0703f0;

        public static final int x318 = 0x7f0703f1;

        public static final int x319 = 0x7f0703f2;

        /**
         * The only three-digit name after x32 is x320, because no x321 or higher exists. So this
         * two-digit group spans two values, not eleven.
         */
        public static final int x32 = 0x7f0703f3;

        /**
         * This is the highest x number but not the last x constant. Text order places it between
         * x32 and x33, at 0x7f0703f4.
         */
        public static final int x320 = 0x7f0703f4;

        /**
         * From here to x39, each two-digit name has no three-digit followers, so x33 to x39 take
         * seven consecutive values, 0x3f5 to 0x3fb in the low half.
         */
        public static final int x33 = 0x7f0703f5;

        public static final int x34 = 0x7f0703f6;

        public static final int x35 = 0x7f0703f7;

        public static final int x36 = 0x7f0703f8;

        public static final int x37 = 0x7f0703f9;

        public static final int x38 = 0x7f0703fa;

        /**
         * Last of the x3 group. That group holds x3, x30 to x39 and x300 to x320, which is 1 + 10
         * + 21 = 32 entries, starting at 0x3dc.
         */
        public static final int x39 = 0x7f0703fb;

        /**
         * Equals x3 (0x7f0703dc) plus 32. From here on, each single-digit group holds just eleven
         * names, such as x4 and x40 to x49, because no three-digit x name above 320 exists.
         */
        public static final int x4 = 0x7f0703fc;

        public static final int x40 = 0x7f0703fd;

        public static final int x41 = 0x7f0703fe;

        public static final int x42 = 0x7f0703ff;

        public static final int x43 = 0x7f070400;

        public static final int x44 = 0x7f070401;

        public static final int x45 = 0x7f070402;

        public static final int x46 = 0x7f070403;

        public static final int x47 = 0x7f070404;

        public static final int x48 = 0x7f070405;

        /**
         * Ends the eleven-entry x4 group at 0x7f070406.
         */
        public static final int x49 = 0x7f070406;

        /**
         * Worked check: 0x7f0703fc + 11 = 0x7f070407. The same step of 11 reaches x6, x7, x8 and
         * x9 in turn.
         */
        public static final int x5 = 0x7f070407;

        public static final int x50 = 0x7f070408;

        public static final int x51 = 0x7f070409;

        public static final int x52 = 0x7f07040a;

        public static final int x53 = 0x7f07040b;

        public static final int x54 = 0x7f07040c;

        public static final int x55 = 0x7f07040d;

        public static final int x56 = 0x7f07040e;

        public static final int x57 = 0x7f07040f;

        public static final int x58 = 0x7f070410;

        public static final int x59 = 0x7f070411;

        public static final int x6 = 0x7f070412;

        public static final int x60 = 0x7f070413;

        public static final int x61 = 0x7f070414;

        public static final int x62 = 0x7f070415;

        public static final int x63 = 0x7f070416;

        public static final int x64 = 0x7f070417;

        public static final int x65 = 0x7f070418;

        public static final int x66 = 0x7f070419;

        public static final int x67 = 0x7f07041a;

        public static final int x68 = 0x7f07041b;

        public static final int x69 = 0x7f07041c;

        public static final int x7 = 0x7f07041d;

        public static final int x70 = 0x7f07041e;

        public static final int x71 = 0x7f07041f;

        public static final int x72 = 0x7f070420;

        public static final int x73 = 0x7f070421;

        public static final int x74 = 0x7f070422;

        public static final int x75 = 0x7f070423;

        public static final int x76 = 0x7f070424;

        public static final int x77 = 0x7f070425;

        public static final int x78 = 0x7f070426;

        public static final int x79 = 0x7f070427;

        public static final int x8 = 0x7f070428;

        public static final int x80 = 0x7f070429;

        public static final int x81 = 0x7f07042a;

        public static final int x82 = 0x7f07042b;

        public static final int x83 = 0x7f07042c;

        public static final int x84 = 0x7f07042d;

        public static final int x85 = 0x7f07042e;

        public static final int x86 = 0x7f07042f;

        public static final int x87 = 0x7f070430;

        public static final int x88 = 0x7f070431;

        public static final int x89 = 0x7f070432;

        /**
         * x4 plus 5 × 11 = 0x3fc + 55 = 0x433. The last x group, x9 and x90 to x99, follows it.
         */
        public static final int x9 = 0x7f070433;

        /**
         * Opens the final ten x names, x90 to x99, at 0x434 to 0x43d in the low half.
         */
        public static final int x90 = 0x7f070434;

        public static final int x91 = 0x7f070435;

        public static final int x92 = 0x7f070436;

        public static final int x93 = 0x7f070437;

        public static final int x94 = 0x7f070438;

        public static final int x95 = 0x7f070439;

        public static final int x96 = 0x7f07043a;

        public static final int x97 = 0x7f07043b;

        public static final int x98 = 0x7f07043c;

        /**
         * Closes the x run. The next constant in value order is y1, exactly one higher, so the x
         * and y runs touch with no gap.
         */
        public static final int x99 = 0x7f07043d;

        /**
         * Starts the y run at 0x7f07043e. The y names cover every number from 1 to 400, which
         * gives 400 entries (0x5cd − 0x43e = 399, plus one), and they end at y99. Text order works
         * as in the x run, but the limit of 400 changes the group sizes.
         */
        public static final int y1 = 0x7f07043e;

        public static final int y10 = 0x7f07043f;

        public static final int y100 = 0x7f070440;

        public static final int y101 = 0x7f070441;

        public static final int y102 = 0x7f070442;

        public static final int y103 = 0x7f070443;

        public static final int y104 = 0x7f070444;

        public static final int y105 = 0x7f070445;

        public static final int y106 = 0x7f070446;

        public static final int y107 = 0x7f070447;

        public static final int y108 = 0x7f070448;

        public static final int y109 = 0x7f070449;

        public static final int y11 = 0x7f07044a;

        public static final int y110 = 0x7f07044b;

        public static final int y111 = 0x7f07044c;

        public static final int y112 = 0x7f07044d;

        public static final int y113 = 0x7f07044e;

        public static final int y114 = 0x7f07044f;

        public static final int y115 = 0x7f070450;

        public static final int y116 = 0x7f070451;

        public static final int y117 = 0x7f070452;

        public static final int y118 = 0x7f070453;

        public static final int y119 = 0x7f070454;

        public static final int y12 = 0x7f070455;

        public static final int y120 = 0x7f070456;

        public static final int y121 = 0x7f070457;

        public static final int y122 = 0x7f070458;

        public static final int y123 = 0x7f070459;

        public static final int y124 = 0x7f07045a;

        public static final int y125 = 0x7f07045b;

        public static final int y126 = 0x7f07045c;

        public static final int y127 = 0x7f07045d;

        public static final int y128 = 0x7f07045e;

        public static final int y129 = 0x7f07045f;

        public static final int y13 = 0x7f070460;

        public static final int y130 = 0x7f070461;

        public static final int y131 = 0x7f070462;

        public static final int y132 = 0x7f070463;

        public static final int y133 = 0x7f070464;

        public static final int y134 = 0x7f070465;

        public static final int y135 = 0x7f070466;

        public static final int y136 = 0x7f070467;

        public static final int y137 = 0x7f070468;

        public static final int y138 = 0x7f070469;

        public static final int y139 = 0x7f07046a;

        public static final int y14 = 0x7f07046b;

        public static final int y140 = 0x7f07046c;

        public static final int y141 = 0x7f07046d;

        public static final int y142 = 0x7f07046e;

        public static final int y143 = 0x7f07046f;

        public static final int y144 = 0x7f070470;

        public static final int y145 = 0x7f070471;

        public static final int y146 = 0x7f070472;

        public static final int y147 = 0x7f070473;

        public static final int y148 = 0x7f070474;

        public static final int y149 = 0x7f070475;

        public static final int y15 = 0x7f070476;

        public static final int y150 = 0x7f070477;

        public static final int y151 = 0x7f070478;

        public static final int y152 = 0x7f070479;

        public static final int y153 = 0x7f07047a;

        public static final int y154 = 0x7f07047b;

        public static final int y155 = 0x7f07047c;

        public static final int y156 = 0x7f07047d;

        public static final int y157 = 0x7f07047e;

        public static final int y158 = 0x7f07047f;

        public static final int y159 = 0x7f070480;

        public static final int y16 = 0x7f070481;

        public static final int y160 = 0x7f070482;

        public static final int y161 = 0x7f070483;

        public static final int y162 = 0x7f070484;

        public static final int y163 = 0x7f070485;

        public static final int y164 = 0x7f070486;

        public static final int y165 = 0x7f070487;

        public static final int y166 = 0x7f070488;

        public static final int y167 = 0x7f070489;

        public static final int y168 = 0x7f07048a;

        public static final int y169 = 0x7f07048b;

        public static final int y17 = 0x7f07048c;

        public static final int y170 = 0x7f07048d;

        public static final int y171 = 0x7f07048e;

        public static final int y172 = 0x7f07048f;

        public static final int y173 = 0x7f070490;

        public static final int y174 = 0x7f070491;

        public static final int y175 = 0x7f070492;

        public static final int y176 = 0x7f070493;

        public static final int y177 = 0x7f070494;

        public static final int y178 = 0x7f070495;

        public static final int y179 = 0x7f070496;

        public static final int y18 = 0x7f070497;

        public static final int y180 = 0x7f070498;

        public static final int y181 = 0x7f070499;

        public static final int y182 = 0x7f07049a;

        public static final int y183 = 0x7f07049b;

        public static final int y184 = 0x7f07049c;

        public static final int y185 = 0x7f07049d;

        public static final int y186 = 0x7f07049e;

        public static final int y187 = 0x7f07049f;

        public static final int y188 = 0x7f0704a0;

        public static final int y189 = 0x7f0704a1;

        public static final int y19 = 0x7f0704a2;

        public static final int y190 = 0x7f0704a3;

        public static final int y191 = 0x7f0704a4;

        public static final int y192 = 0x7f0704a5;

        public static final int y193 = 0x7f0704a6;

        public static final int y194 = 0x7f0704a7;

        public static final int y195 = 0x7f0704a8;

        public static final int y196 = 0x7f0704a9;

        public static final int y197 = 0x7f0704aa;

        public static final int y198 = 0x7f0704ab;

        public static final int y199 = 0x7f0704ac;

        /**
         * Equals y1 plus 111, since y1, y10 to y19 and y100 to y199 all exist: 0x43e + 111 =
         * 0x4ad.
         */
        public static final int y2 = 0x7f0704ad;

        public static final int y20 = 0x7f0704ae;

        public static final int y200 = 0x7f0704af;

        public static final int y201 = 0x7f0704b0;

        public static final int y202 = 0x7f0704b1;

        public static final int y203 = 0x7f0704b2;

        public static final int y204 = 0x7f0704b3;

        public static final int y205 = 0x7f0704b4;

        public static final int y206 = 0x7f0704b5;

        public static final int y207 = 0x7f0704b6;

        public static final int y208 = 0x7f0704b7;

        public static final int y209 = 0x7f0704b8;

        public static final int y21 = 0x7f0704b9;

        public static final int y210 = 0x7f0704ba;

        public static final int y211 = 0x7f0704bb;

        public static final int y212 = 0x7f0704bc;

        public static final int y213 = 0x7f0704bd;

        public static final int y214 = 0x7f0704be;

        public static final int y215 = 0x7f0704bf;

        public static final int y216 = 0x7f0704c0;

        public static final int y217 = 0x7f0704c1;

        public static final int y218 = 0x7f0704c2;

        public static final int y219 = 0x7f0704c3;

        public static final int y22 = 0x7f0704c4;

        public static final int y220 = 0x7f0704c5;

        public static final int y221 = 0x7f0704c6;

        public static final int y222 = 0x7f0704c7;

        public static final int y223 = 0x7f0704c8;

        public static final int y224 = 0x7f0704c9;

        public static final int y225 = 0x7f0704ca;

        public static final int y226 = 0x7f0704cb;

        public static final int y227 = 0x7f0704cc;

        public static final int y228 = 0x7f0704cd;

        public static final int y229 = 0x7f0704ce;

        public static final int y23 = 0x7f0704cf;

        public static final int y230 = 0x7f0704d0;

        public static final int y231 = 0x7f0704d1;

        public static final int y232 = 0x7f0704d2;

        public static final int y233 = 0x7f0704d3;

        public static final int y234 = 0x7f0704d4;

        public static final int y235 = 0x7f0704d5;

        public static final int y236 = 0x7f0704d6;

        public static final int y237 = 0x7f0704d7;

        public static final int y238 = 0x7f0704d8;

        public static final int y239 = 0x7f0704d9;

        public static final int y24 = 0x7f0704da;

        public static final int y240 = 0x7f0704db;

        public static final int y241 = 0x7f0704dc;

        public static final int y242 = 0x7f0704dd;

        public static final int y243 = 0x7f0704de;

        public static final int y244 = 0x7f0704df;

        public static final int y245 = 0x7f0704e0;

        public static final int y246 = 0x7f0704e1;

        public static final int y247 = 0x7f0704e2;

        public static final int y248 = 0x7f0704e3;

        public static final int y249 = 0x7f0704e4;

        public static final int y25 = 0x7f0704e5;

        public static final int y250 = 0x7f0704e6;

        public static final int y251 = 0x7f0704e7;

        public static final int y252 = 0x7f0704e8;

        public static final int y253 = 0x7f0704e9;

        public static final int y254 = 0x7f0704ea;

        public static final int y255 = 0x7f0704eb;

        public static final int y256 = 0x7f0704ec;

        public static final int y257 = 0x7f0704ed;

        public static final int y258 = 0x7f0704ee;

        public static final int y259 = 0x7f0704ef;

        public static final int y26 = 0x7f0704f0;

        public static final int y260 = 0x7f0704f1;

        public static final int y261 = 0x7f0704f2;

        public static final int y262 = 0x7f0704f3;

        public static final int y263 = 0x7f0704f4;

        public static final int y264 = 0x7f0704f5;

        public static final int y265 = 0x7f0704f6;

        public static final int y266 = 0x7f0704f7;

        public static final int y267 = 0x7f0704f8;

        public static final int y268 = 0x7f0704f9;

        public static final int y269 = 0x7f0704fa;

        public static final int y27 = 0x7f0704fb;

        public static final int y270 = 0x7f0704fc;

        public static final int y271 = 0x7f0704fd;

        public static final int y272 = 0x7f0704fe;

        public static final int y273 = 0x7f0704ff;

        public static final int y274 = 0x7f070500;

        public static final int y275 = 0x7f070501;

        public static final int y276 = 0x7f070502;

        public static final int y277 = 0x7f070503;

        public static final int y278 = 0x7f070504;

        public static final int y279 = 0x7f070505;

        public static final int y28 = 0x7f070506;

        public static final int y280 = 0x7f070507;

        public static final int y281 = 0x7f070508;

        public static final int y282 = 0x7f070509;

        public static final int y283 = 0x7f07050a;

        public static final int y284 = 0x7f07050b;

        public static final int y285 = 0x7f07050c;

        public static final int y286 = 0x7f07050d;

        public static final int y287 = 0x7f07050e;

        public static final int y288 = 0x7f07050f;

        public static final int y289 = 0x7f070510;

        public static final int y29 = 0x7f070511;

        public static final int y290 = 0x7f070512;

        public static final int y291 = 0x7f070513;

        public static final int y292 = 0x7f070514;

        public static final int y293 = 0x7f070515;

        public static final int y294 = 0x7f070516;

        public static final int y295 = 0x7f070517;

        public static final int y296 = 0x7f070518;

        public static final int y297 = 0x7f070519;

        public static final int y298 = 0x7f07051a;

        public static final int y299 = 0x7f07051b;

        /**
         * Again 111 above y2 (0x4ad + 111 = 0x51c), because y200 to y299 are all present.
         */
        public static final int y3 = 0x7f07051c;

        public static final int y30 = 0x7f07051d;

        public static final int y300 = 0x7f07051e;

        public static final int y301 = 0x7f07051f;

        public static final int y302 = 0x7f070520;

        public static final int y303 = 0x7f070521;

        public static final int y304 = 0x7f070522;

        public static final int y305 = 0x7f070523;

        public static final int y306 = 0x7f070524;

        public static final int y307 = 0x7f070525;

        public static final int y308 = 0x7f070526;

        public static final int y309 = 0x7f070527;

        public static final int y31 = 0x7f070528;

        public static final int y310 = 0x7f070529;

        public static final int y311 = 0x7f07052a;

        public static final int y312 = 0x7f07052b;

        public static final int y313 = 0x7f07052c;

        public static final int y314 = 0x7f07052d;

        public static final int y315 = 0x7f07052e;

        public static final int y316 = 0x7f07052f;

        public static final int y317 = 0x7f070530;

        public static final int y318 = 0x7f070531;

        public static final int y319 = 0x7f070532;

        public static final int y32 = 0x7f070533;

        public static final int y320 = 0x7f070534;

        public static final int y321 = 0x7f070535;

        public static final int y322 = 0x7f070536;

        public static final int y323 = 0x7f070537;

        public static final int y324 = 0x7f070538;

        public static final int y325 = 0x7f070539;

        public static final int y326 = 0x7f07053a;

        public static final int y327 = 0x7f07053b;

        public static final int y328 = 0x7f07053c;

        public static final int y329 = 0x7f07053d;

        public static final int y33 = 0x7f07053e;

        public static final int y330 = 0x7f07053f;

        public static final int y331 = 0x7f070540;

        public static final int y332 = 0x7f070541;

        public static final int y333 = 0x7f070542;

        public static final int y334 = 0x7f070543;

        public static final int y335 = 0x7f070544;

        public static final int y336 = 0x7f070545;

        public static final int y337 = 0x7f070546;

        public static final int y338 = 0x7f070547;

        public static final int y339 = 0x7f070548;

        public static final int y34 = 0x7f070549;

        public static final int y340 = 0x7f07054a;

        public static final int y341 = 0x7f07054b;

        public static final int y342 = 0x7f07054c;

        public static final int y343 = 0x7f07054d;

        public static final int y344 = 0x7f07054e;

        public static final int y345 = 0x7f07054f;

        public static final int y346 = 0x7f070550;

        public static final int y347 = 0x7f070551;

        public static final int y348 = 0x7f070552;

        public static final int y349 = 0x7f070553;

        public static final int y35 = 0x7f070554;

        public static final int y350 = 0x7f070555;

        public static final int y351 = 0x7f070556;

        public static final int y352 = 0x7f070557;

        public static final int y353 = 0x7f070558;

        public static final int y354 = 0x7f070559;

        public static final int y355 = 0x7f07055a;

        public static final int y356 = 0x7f07055b;

        public static final int y357 = 0x7f07055c;

        public static final int y358 = 0x7f07055d;

        public static final int y359 = 0x7f07055e;

        public static final int y36 = 0x7f07055f;

        public static final int y360 = 0x7f070560;

        public static final int y361 = 0x7f070561;

        public static final int y362 = 0x7f070562;

        public static final int y363 = 0x7f070563;

        public static final int y364 = 0x7f070564;

        public static final int y365 = 0x7f070565;

        public static final int y366 = 0x7f070566;

        public static final int y367 = 0x7f070567;

        public static final int y368 = 0x7f070568;

        public static final int y369 = 0x7f070569;

        public static final int y37 = 0x7f07056a;

        public static final int y370 = 0x7f07056b;

        public static final int y371 = 0x7f07056c;

        public static final int y372 = 0x7f07056d;

        public static final int y373 = 0x7f07056e;

        public static final int y374 = 0x7f07056f;

        public static final int y375 = 0x7f070570;

        public static final int y376 = 0x7f070571;

        public static final int y377 = 0x7f070572;

        public static final int y378 = 0x7f070573;

        public static final int y379 = 0x7f070574;

        public static final int y38 = 0x7f070575;

        public static final int y380 = 0x7f070576;

        public static final int y381 = 0x7f070577;

        public static final int y382 = 0x7f070578;

        public static final int y383 = 0x7f070579;

        public static final int y384 = 0x7f07057a;

        public static final int y385 = 0x7f07057b;

        public static final int y386 = 0x7f07057c;

        public static final int y387 = 0x7f07057d;

        public static final int y388 = 0x7f07057e;

        public static final int y389 = 0x7f07057f;

        public static final int y39 = 0x7f070580;

        public static final int y390 = 0x7f070581;

        public static final int y391 = 0x7f070582;

        public static final int y392 = 0x7f070583;

        public static final int y393 = 0x7f070584;

        public static final int y394 = 0x7f070585;

        public static final int y395 = 0x7f070586;

        public static final int y396 = 0x7f070587;

        public static final int y397 = 0x7f070588;

        public static final int y398 = 0x7f070589;

        public static final int y399 = 0x7f07058a;

        /**
         * Equals y3 plus 111 (0x51c + 111 = 0x58b), since y300 to y399 are all present. The y4
         * group is the one that differs from the rest.
         */
        public static final int y4 = 0x7f07058b;

        /**
         * Followed only by y400, because no y401 or higher exists. Unlike x40, then, y40 has one
         * three-digit follower.
         */
        public static final int y40 = 0x7f07058c;

        /**
         * The highest y number, sitting between y40 and y41. This makes the y4 group 1 + 10 + 1 =
         * 12 entries long, not eleven.
         */
        public static final int y400 = 0x7f07058d;

        /**
         * From y41 to y49, no three-digit followers exist, so these nine names take nine
         * consecutive values.
         */
        public static final int y41 = 0x7f07058e;

        public static final int y42 = 0x7f07058f;

        public static final int y43 = 0x7f070590;

        public static final int y44 = 0x7f070591;

        public static final int y45 = 0x7f070592;

        public static final int y46 = 0x7f070593;

        public static final int y47 = 0x7f070594;

        public static final int y48 = 0x7f070595;

        public static final int y49 = 0x7f070596;

        /**
         * Worked check of the twelve-entry y4 group: 0x7f07058b + 12 = 0x7f070597. The groups y5
         * to y9 then step by 11 each.
         */
        public static final int y5 = 0x7f070597;

        public static final int y50 = 0x7f070598;

        public static final int y51 = 0x7f070599;

        public static final int y52 = 0x7f07059a;

        public static final int y53 = 0x7f07059b;

        public static final int y54 = 0x7f07059c;

        public static final int y55 = 0x7f07059d;

        public static final int y56 = 0x7f07059e;

        public static final int y57 = 0x7f07059f;

        public static final int y58 = 0x7f0705a0;

        public static final int y59 = 0x7f0705a1;

        public static final int y6 = 0x7f0705a2;

        public static final int y60 = 0x7f0705a3;

        public static final int y61 = 0x7f0705a4;

        public static final int y62 = 0x7f0705a5;

        public static final int y63 = 0x7f0705a6;

        public static final int y64 = 0x7f0705a7;

        public static final int y65 = 0x7f0705a8;

        public static final int y66 = 0x7f0705a9;

        public static final int y67 = 0x7f0705aa;

        public static final int y68 = 0x7f0705ab;

        public static final int y69 = 0x7f0705ac;

        public static final int y7 = 0x7f0705ad;

        public static final int y70 = 0x7f0705ae;

        public static final int y71 = 0x7f0705af;

        public static final int y72 = 0x7f0705b0;

        public static final int y73 = 0x7f0705b1;

        public static final int y74 = 0x7f0705b2;

        public static final int y75 = 0x7f0705b3;

        public static final int y76 = 0x7f0705b4;

        public static final int y77 = 0x7f0705b5;

        public static final int y78 = 0x7f0705b6;

        public static final int y79 = 0x7f0705b7;

        public static final int y8 = 0x7f0705b8;

        public static final int y80 = 0x7f0705b9;

        public static final int y81 = 0x7f0705ba;

        public static final int y82 = 0x7f0705bb;

        public static final int y83 = 0x7f0705bc;

        public static final int y84 = 0x7f0705bd;

        public static final int y85 = 0x7f0705be;

        public static final int y86 = 0x7f0705bf;

        public static final int y87 = 0x7f0705c0;

        public static final int y88 = 0x7f0705c1;

        public static final int y89 = 0x7f0705c2;

        /**
         * y5 plus 4 × 11 = 0x597 + 44 = 0x5c3. It is followed by y90 to y99.
         */
        public static final int y9 = 0x7f0705c3;

        public static final int y90 = 0x7f0705c4;

        public static final int y91 = 0x7f0705c5;

        public static final int y92 = 0x7f0705c6;

        public static final int y93 = 0x7f0705c7;

        public static final int y94 = 0x7f0705c8;

        public static final int y95 = 0x7f0705c9;

        public static final int y96 = 0x7f0705ca;

        public static final int y97 = 0x7f0705cb;

        public static final int y98 = 0x7f0705cc;

        /**
         * The highest value in Dimens. Any constant added to this holder shifts the numbering of
         * every name after it in text order.
         */
        public static final int y99 = 0x7f0705cd;

    }

    /**
     * Holds nine consecutive pickerview values from 0x7f0600e9 to 0x7f0600f1, then
     * text_color_4c8afc at 0x7f060115, which is 0x24 (36) above the last of them. All values here
     * start with 0x7f06, and they rise with the names in character-code order.
     */
    public static final class Colors {

        /**
         * This is the lowest colour value. Before the next name, "default" sorts below "overlay".
         */
        public static final int pickerview_bgColor_default = 0x7f0600e9;

        /**
         * The name sorts before pickerview_bg_topbar because 'C' (0x43) is below '_' (0x5f). A
         * sort that ignored case or placed underscores first would swap the two.
         */
        public static final int pickerview_bgColor_overlay = 0x7f0600ea;

        /**
         * Comes third, at 0x7f0600eb, for the reason given above: "bg_" follows "bgColor" in
         * character-code order.
         */
        public static final int pickerview_bg_topbar = 0x7f0600eb;

        /**
         * "nor" sorts before "pre", so this one takes 0x7f0600ec and pickerview_timebtn_pre takes
         * the next value.
         */
        public static final int pickerview_timebtn_nor = 0x7f0600ec;

        public static final int pickerview_timebtn_pre = 0x7f0600ed;

        /**
         * "topbar" sorts after "timebtn" because 'o' follows 'i', so this lands at 0x7f0600ee.
         */
        public static final int pickerview_topbar_title = 0x7f0600ee;

        /**
         * A colour entry in the 0x7f06 range. It is not the attribute
         * Attrs.wheelview_textColorCenter (0x7f04033e), so the two cannot stand in for each other.
         */
        public static final int pickerview_wheelview_textcolor_center = 0x7f0600ef;

        /**
         * Falls between center and out, since "divider" sorts between "center" and "out".
         */
        public static final int pickerview_wheelview_textcolor_divider = 0x7f0600f0;

        /**
         * This is the last consecutive pickerview colour, at 0x7f0600f1. Colour values after this
         * one do not follow on by one.
         */
        public static final int pickerview_wheelview_textcolor_out = 0x7f0600f1;

        /**
         * The name is used as it stands. The value is the highest in this holder, and it is not
         * adjacent to the pickerview colours.
         */
        public static final int text_color_4c8afc = 0x7f060115;

    }

    /**
     * Seven consecutive values from 0x7f04033a to 0x7f040340, in the same order as
     * Styleable.pickerview. Editing a value here without editing the array puts the two out of
     * step, because nothing derives one from the other.
     */
    public static final class Attrs {

        /**
         * Equals pickerview[0], the slot named by Styleable.pickerview_wheelview_dividerColor
         * (index 0).
         */
        public static final int wheelview_dividerColor = 0x7f04033a;

        public static final int wheelview_dividerWidth = 0x7f04033b;

        /**
         * Equals 0x7f04033a + 2, the entry reached by Styleable.pickerview_wheelview_gravity.
         */
        public static final int wheelview_gravity = 0x7f04033c;

        public static final int wheelview_lineSpacingMultiplier = 0x7f04033d;

        public static final int wheelview_textColorCenter = 0x7f04033e;

        public static final int wheelview_textColorOut = 0x7f04033f;

        /**
         * Equals pickerview[6] (0x7f04033a + 6), which is the last entry of the array and the
         * highest value in this holder.
         */
        public static final int wheelview_textSize = 0x7f040340;

    }

}
