/*
 * Holds a fixed table of int constants and int arrays, all static final, with no methods and no
 * instance fields. The ATTR_ constants are small positions, from 0 up to 64, and the STYLEABLE_
 * arrays are lists of larger int values. Every non-empty array is in strictly ascending order, so
 * a position picks one value out of one array. Many constants share a value, and many values
 * appear in several arrays, each time at its own position. Values are set in two ways: the earlier
 * constants by inline initializers, and the rest of the constants plus every array inside two
 * static blocks that run once, in textual order, when the class is initialized.
 */
package app.ui.resources;

// Styleable attribute indices and the attribute id arrays they index into.
public abstract class AttributeIds {
    /**
     * These inline initializers make each field a compile-time constant. Java copies such values
     * into the class files of whatever code reads them, so a changed number here only reaches
     * callers that are recompiled too. They also count as constant expressions, so they can serve
     * as switch case labels. Equal values across names, such as ATTR_A3 and ATTR_A5 both 0, are
     * not clashes; they are positions in different arrays, and each name's value only has meaning
     * against the array it goes with.
     */
    public static final int ATTR_A0 = 9;
    /**
     * ATTR_A2 and ATTR_A4 are both 6 but belong to separate runs. The suffix-2 names count up by
     * one from here, 6 at A2 to 16 at K2, while the suffix-4 names run 6 through 9 from A4 to D4.
     * The same number can therefore sit in many runs at once.
     */
    public static final int ATTR_A2 = 6;
    public static final int ATTR_A3 = 0;
    public static final int ATTR_A4 = 6;
    public static final int ATTR_A5 = 0;
    /**
     * The suffix-6 names form one long ascending run. Lowercase a6 through z6 cover 10 to 35 in
     * the static block, and uppercase A6 through Z6 pick up here at 36 and go on to 63. ATTR_a7
     * then closes the run at 64. Any array this run indexes must hold at least 65 entries for the
     * top position to be valid.
     */
    public static final int ATTR_A6 = 36;
    public static final int ATTR_B0 = 10;
    public static final int ATTR_B2 = 7;
    public static final int ATTR_B3 = 1;
    public static final int ATTR_B4 = 7;
    public static final int ATTR_B5 = 1;
    public static final int ATTR_B6 = 37;
    public static final int ATTR_C0 = 11;
    public static final int ATTR_C2 = 8;
    public static final int ATTR_C3 = 2;
    public static final int ATTR_C4 = 8;
    public static final int ATTR_C5 = 2;
    public static final int ATTR_C6 = 38;
    /**
     * The single-letter names D through J hold 0 to 6 in steps of one. That is the usual shape of
     * a run that indexes one array from its first entry. Lowercase l through s, assigned in the
     * static block, repeat the pattern from 0 to 7.
     */
    public static final int ATTR_D = 0;
    public static final int ATTR_D0 = 12;
    public static final int ATTR_D2 = 9;
    public static final int ATTR_D4 = 9;
    public static final int ATTR_D5 = 3;
    public static final int ATTR_D6 = 39;
    public static final int ATTR_E = 1;
    public static final int ATTR_E0 = 13;
    public static final int ATTR_E2 = 10;
    public static final int ATTR_E5 = 4;
    public static final int ATTR_E6 = 40;
    public static final int ATTR_F = 2;
    public static final int ATTR_F0 = 14;
    public static final int ATTR_F2 = 11;
    /**
     * ATTR_F3, ATTR_G3 and ATTR_H3 start a short suffix-3 run at 0, 1 and 2. Other suffix-3 names
     * also hold small values, such as A3 and B3 at 0 and 1, and S3 and T3 at 0 and 1, so several
     * runs with this suffix restart at zero.
     */
    public static final int ATTR_F3 = 0;
    public static final int ATTR_F5 = 5;
    public static final int ATTR_F6 = 41;
    public static final int ATTR_G = 3;
    public static final int ATTR_G0 = 15;
    public static final int ATTR_G2 = 12;
    public static final int ATTR_G3 = 1;
    public static final int ATTR_G5 = 6;
    public static final int ATTR_G6 = 42;
    public static final int ATTR_H = 4;
    public static final int ATTR_H0 = 16;
    public static final int ATTR_H2 = 13;
    public static final int ATTR_H3 = 2;
    public static final int ATTR_H5 = 7;
    public static final int ATTR_H6 = 43;
    public static final int ATTR_I = 5;
    public static final int ATTR_I0 = 17;
    public static final int ATTR_I2 = 14;
    /**
     * From ATTR_I4 the suffix-4 names count 0 up to 7 at P4, carry on through a4 to c4 at 8 to 10,
     * and restart with the static-block names l4 at 0 and r4 at 0. A restart to 0 within the same
     * suffix marks a position in a different array.
     */
    public static final int ATTR_I4 = 0;
    public static final int ATTR_I5 = 8;
    public static final int ATTR_I6 = 44;
    public static final int ATTR_J = 6;
    public static final int ATTR_J0 = 18;
    public static final int ATTR_J2 = 15;
    public static final int ATTR_J4 = 1;
    public static final int ATTR_J5 = 9;
    public static final int ATTR_J6 = 45;
    public static final int ATTR_K0 = 19;
    public static final int ATTR_K2 = 16;
    public static final int ATTR_K4 = 2;
    public static final int ATTR_K5 = 10;
    public static final int ATTR_K6 = 46;
    public static final int ATTR_L = 1;
    public static final int ATTR_L0 = 20;
    /**
     * The suffix-2 run climbs by one up to 16 at ATTR_K2, then jumps to 19 here. Positions 17 and
     * 18 of the array behind this run carry no name in this run. Those entries stay in the array
     * all the same and still push every later entry along, which is why L2 is 19 and not 17.
     */
    public static final int ATTR_L2 = 19;
    public static final int ATTR_L4 = 3;
    /**
     * The suffix-5 run goes from 0 at A5 to 10 at K5, then lands on 12 here and on 14 at M5. Each
     * skipped number is an array entry with no name in this run. ATTR_O5 and ATTR_Q5 then restart
     * at 0 for other arrays.
     */
    public static final int ATTR_L5 = 12;
    public static final int ATTR_L6 = 47;
    public static final int ATTR_M = 2;
    public static final int ATTR_M0 = 21;
    public static final int ATTR_M2 = 20;
    public static final int ATTR_M4 = 4;
    public static final int ATTR_M5 = 14;
    public static final int ATTR_M6 = 48;
    public static final int ATTR_N = 3;
    public static final int ATTR_N0 = 22;
    public static final int ATTR_N1 = 0;
    public static final int ATTR_N4 = 5;
    public static final int ATTR_N6 = 49;
    public static final int ATTR_O = 4;
    public static final int ATTR_O0 = 23;
    public static final int ATTR_O1 = 1;
    /**
     * ATTR_O2 goes back to 0, and P2 and Q2 follow at 1 and 2. Then S2 through Z2 run 1 to 9, with
     * 5 absent between V2 at 4 and W2 at 6. The values show at least three separate arrays indexed
     * by suffix-2 names.
     */
    public static final int ATTR_O2 = 0;
    public static final int ATTR_O4 = 6;
    public static final int ATTR_O5 = 0;
    public static final int ATTR_O6 = 50;
    public static final int ATTR_P = 5;
    public static final int ATTR_P0 = 24;
    public static final int ATTR_P2 = 1;
    public static final int ATTR_P4 = 7;
    public static final int ATTR_P6 = 51;
    public static final int ATTR_Q = 6;
    public static final int ATTR_Q0 = 25;
    public static final int ATTR_Q2 = 2;
    public static final int ATTR_Q5 = 0;
    public static final int ATTR_Q6 = 52;
    public static final int ATTR_R = 7;
    public static final int ATTR_R0 = 26;
    /**
     * ATTR_R1, ATTR_T1 and ATTR_Y1 are each 0, and O1, U1 and Z1 are each 1. Many short runs like
     * these point at small arrays where only the first few positions are named.
     */
    public static final int ATTR_R1 = 0;
    public static final int ATTR_R5 = 1;
    public static final int ATTR_R6 = 53;
    public static final int ATTR_S = 8;
    public static final int ATTR_S0 = 27;
    public static final int ATTR_S2 = 1;
    public static final int ATTR_S3 = 0;
    public static final int ATTR_S5 = 2;
    public static final int ATTR_S6 = 54;
    /**
     * The suffix-0 uppercase names count up by one, from 9 at A0 to 34 at Z0, with no gap. The
     * inline lowercase a1, b1 and c1 continue with 35 to 37. The static-block d1, e1 and f1 follow
     * with 39 to 41, so 38 is skipped there.
     */
    public static final int ATTR_T0 = 28;
    public static final int ATTR_T1 = 0;
    public static final int ATTR_T2 = 2;
    public static final int ATTR_T3 = 1;
    public static final int ATTR_T5 = 3;
    /**
     * This is the only break in the long suffix-6 run: S6 is 54 and T6 is 57, so positions 55 and
     * 56 carry no name in this run. From T6 the run again steps by one up to 63 at Z6.
     */
    public static final int ATTR_T6 = 57;
    public static final int ATTR_U0 = 29;
    public static final int ATTR_U1 = 1;
    public static final int ATTR_U2 = 3;
    public static final int ATTR_U3 = 2;
    public static final int ATTR_U5 = 4;
    public static final int ATTR_U6 = 58;
    public static final int ATTR_V = 0;
    public static final int ATTR_V0 = 30;
    public static final int ATTR_V2 = 4;
    public static final int ATTR_V3 = 3;
    public static final int ATTR_V5 = 5;
    public static final int ATTR_V6 = 59;
    public static final int ATTR_W0 = 31;
    public static final int ATTR_W2 = 6;
    public static final int ATTR_W3 = 4;
    public static final int ATTR_W5 = 6;
    public static final int ATTR_W6 = 60;
    public static final int ATTR_X = 0;
    public static final int ATTR_X0 = 32;
    public static final int ATTR_X2 = 7;
    public static final int ATTR_X3 = 5;
    public static final int ATTR_X5 = 7;
    public static final int ATTR_X6 = 61;
    public static final int ATTR_Y = 1;
    public static final int ATTR_Y0 = 33;
    public static final int ATTR_Y1 = 0;
    public static final int ATTR_Y2 = 8;
    public static final int ATTR_Y3 = 6;
    public static final int ATTR_Y5 = 8;
    public static final int ATTR_Y6 = 62;
    public static final int ATTR_Z = 2;
    public static final int ATTR_Z0 = 34;
    public static final int ATTR_Z1 = 1;
    public static final int ATTR_Z2 = 9;
    public static final int ATTR_Z3 = 7;
    public static final int ATTR_Z4 = 0;
    public static final int ATTR_Z5 = 9;
    public static final int ATTR_Z6 = 63;
    /**
     * The lowercase suffix-0 names run from 3 here, at ATTR_a0, up to 16 at n0 in the static
     * block. That overlaps the uppercase A0 to Z0 run from 9 upward, for example g0 and A0 are
     * both 9. A separate run, r0 to z0, counts 0 to 8. Only the pairing of a name with its array
     * gives a position its meaning, never the number alone.
     */
    public static final int ATTR_a0 = 3;
    public static final int ATTR_a1 = 35;
    public static final int ATTR_a2 = 2;
    public static final int ATTR_a4 = 8;
    public static final int ATTR_a5 = 1;
    /**
     * ATTR_a6 is 10, the lowest of the suffix-6 run. The run continues through z6 at 35 in the
     * static block and rises into the uppercase names at 36, so its lowercase and uppercase halves
     * are one sequence. Changing any one value in it breaks the one-step pattern its neighbours
     * keep.
     */
    public static final int ATTR_a6 = 10;
    /**
     * ATTR_a7 is the largest position in the class. An array read at this index needs at least 65
     * entries, or the lookup throws ArrayIndexOutOfBoundsException. STYLEABLE_P5 holds exactly 65
     * values, so 64 is its last valid position. STYLEABLE_B and STYLEABLE_D1, which are longer,
     * would also accept it.
     */
    public static final int ATTR_a7 = 64;
    public static final int ATTR_b0 = 4;
    public static final int ATTR_b1 = 36;
    public static final int ATTR_b3 = 0;
    public static final int ATTR_b4 = 9;
    public static final int ATTR_b5 = 2;
    public static final int ATTR_b6 = 11;
    public static final int ATTR_c0 = 5;
    public static final int ATTR_c1 = 37;
    public static final int ATTR_c3 = 1;
    public static final int ATTR_c4 = 10;
    public static final int ATTR_c5 = 3;
    public static final int ATTR_c6 = 12;
    /**
     * ATTR_c7 is 0, and ATTR_d7 and ATTR_e7 follow with 1 and 2 in the static block. This suffix-7
     * run starts among the inline constants and finishes among the block-assigned ones.
     */
    public static final int ATTR_c7 = 0;
    public static final int ATTR_d0 = 6;
    public static final int ATTR_d1 = 39;
    /**
     * ATTR_d3 is the last inline-initialized field. Everything declared below it is a blank final
     * set in a static block. The split falls at this position in the list, not between kinds of
     * value; the lowercase suffix-5 run, for instance, has a5 to c5 inline and d5 onward in the
     * block.
     */
    public static final int ATTR_d3 = 2;
    /**
     * From here on the fields are blank finals, so they are not compile-time constants. Callers
     * read them at run time, and the first such read triggers class initialization. They cannot
     * serve as switch case labels, which need constant expressions. A new value takes effect
     * without recompiling callers, unlike the inline ones above. Each must be assigned exactly
     * once before initialization ends, and the compiler rejects a missing or a second assignment.
     */
    public static final int ATTR_d5;
    public static final int ATTR_d6;
    public static final int ATTR_d7;
    public static final int ATTR_e0;
    public static final int ATTR_e1;
    public static final int ATTR_e3;
    public static final int ATTR_e5;
    public static final int ATTR_e6;
    public static final int ATTR_e7;
    public static final int ATTR_f0;
    public static final int ATTR_f1;
    public static final int ATTR_f3;
    public static final int ATTR_f5;
    public static final int ATTR_f6;
    public static final int ATTR_g0;
    public static final int ATTR_g3;
    public static final int ATTR_g5;
    public static final int ATTR_g6;
    public static final int ATTR_h0;
    public static final int ATTR_h1;
    public static final int ATTR_h3;
    public static final int ATTR_h5;
    public static final int ATTR_h6;
    public static final int ATTR_i0;
    public static final int ATTR_i1;
    public static final int ATTR_i3;
    public static final int ATTR_i5;
    public static final int ATTR_i6;
    public static final int ATTR_j0;
    public static final int ATTR_j1;
    public static final int ATTR_j3;
    public static final int ATTR_j5;
    public static final int ATTR_j6;
    public static final int ATTR_k0;
    public static final int ATTR_k1;
    public static final int ATTR_k3;
    public static final int ATTR_k5;
    public static final int ATTR_k6;
    /**
     * ATTR_l, ATTR_m, ATTR_n and so on, down to ATTR_s, are the lowercase single-letter names. The
     * static block gives them 0 through 7 in steps of one. ATTR_v and ATTR_w get 0 and 1, forming
     * one more short run.
     */
    public static final int ATTR_l;
    public static final int ATTR_l0;
    public static final int ATTR_l1;
    public static final int ATTR_l4;
    public static final int ATTR_l5;
    public static final int ATTR_l6;
    public static final int ATTR_m;
    public static final int ATTR_m0;
    public static final int ATTR_m1;
    public static final int ATTR_m5;
    public static final int ATTR_m6;
    public static final int ATTR_n;
    public static final int ATTR_n0;
    public static final int ATTR_n1;
    public static final int ATTR_n3;
    public static final int ATTR_n5;
    public static final int ATTR_n6;
    public static final int ATTR_o;
    public static final int ATTR_o3;
    public static final int ATTR_o5;
    public static final int ATTR_o6;
    public static final int ATTR_p;
    public static final int ATTR_p1;
    public static final int ATTR_p5;
    public static final int ATTR_p6;
    public static final int ATTR_q;
    public static final int ATTR_q1;
    public static final int ATTR_q3;
    public static final int ATTR_q5;
    public static final int ATTR_q6;
    public static final int ATTR_r;
    public static final int ATTR_r0;
    public static final int ATTR_r1;
    public static final int ATTR_r3;
    public static final int ATTR_r4;
    public static final int ATTR_r5;
    public static final int ATTR_r6;
    public static final int ATTR_s;
    public static final int ATTR_s0;
    public static final int ATTR_s2;
    public static final int ATTR_s5;
    public static final int ATTR_s6;
    public static final int ATTR_t0;
    public static final int ATTR_t1;
    public static final int ATTR_t3;
    public static final int ATTR_t5;
    public static final int ATTR_t6;
    public static final int ATTR_u0;
    public static final int ATTR_u1;
    public static final int ATTR_u2;
    public static final int ATTR_u3;
    public static final int ATTR_u4;
    public static final int ATTR_u5;
    /**
     * ATTR_u6 and the later suffix-6 names are the block-assigned part of the 10-to-64 run. Their
     * values, 30 for u6 through 35 for z6, must stay one below the next name in the run. z6 at 35
     * leads straight into the inline A6 at 36.
     */
    public static final int ATTR_u6;
    public static final int ATTR_v;
    public static final int ATTR_v0;
    public static final int ATTR_v2;
    public static final int ATTR_v4;
    public static final int ATTR_v5;
    public static final int ATTR_v6;
    public static final int ATTR_w;
    public static final int ATTR_w0;
    public static final int ATTR_w1;
    public static final int ATTR_w2;
    public static final int ATTR_w3;
    public static final int ATTR_w4;
    public static final int ATTR_w5;
    public static final int ATTR_w6;
    public static final int ATTR_x0;
    public static final int ATTR_x1;
    public static final int ATTR_x2;
    public static final int ATTR_x3;
    public static final int ATTR_x4;
    public static final int ATTR_x5;
    public static final int ATTR_x6;
    public static final int ATTR_y0;
    public static final int ATTR_y1;
    public static final int ATTR_y2;
    public static final int ATTR_y3;
    public static final int ATTR_y4;
    public static final int ATTR_y5;
    public static final int ATTR_y6;
    public static final int ATTR_z0;
    public static final int ATTR_z2;
    public static final int ATTR_z4;
    public static final int ATTR_z6;
    /**
     * These array fields are final only as references. The arrays' elements can still be written,
     * and any such write is seen by every reader, since each field holds one shared instance
     * created once during class initialization. Two arrays with the same contents are still
     * separate objects created by separate new expressions.
     */
    public static final int[] STYLEABLE_a;
    public static final int[] STYLEABLE_b;
    public static final int[] STYLEABLE_c;
    public static final int[] STYLEABLE_d;
    public static final int[] STYLEABLE_e;
    public static final int[] STYLEABLE_f;
    public static final int[] STYLEABLE_g;
    public static final int[] STYLEABLE_h;
    public static final int[] STYLEABLE_i;
    public static final int[] STYLEABLE_j;
    public static final int[] STYLEABLE_k;
    public static final int[] STYLEABLE_t;
    public static final int[] STYLEABLE_u;
    /**
     * STYLEABLE_x is the last array declared before the first static block, which assigns every
     * array declared up to this point. The arrays declared after that block are filled by the
     * second one.
     */
    public static final int[] STYLEABLE_x;

    static {
        // The assignments follow the declaration order of the blank finals above, which keeps a
        // missing name easy to spot. Java checks that each blank final is definitely assigned once
        // by the end of static initialization. This block runs before the field declarations and
        // block that follow it in the source.
        ATTR_d5 = 4;
        ATTR_d6 = 13;
        ATTR_d7 = 1;
        ATTR_e0 = 7;
        ATTR_e1 = 40;
        ATTR_e3 = 3;
        ATTR_e5 = 5;
        ATTR_e6 = 14;
        ATTR_e7 = 2;
        ATTR_f0 = 8;
        ATTR_f1 = 41;
        ATTR_f3 = 4;
        ATTR_f5 = 6;
        ATTR_f6 = 15;
        ATTR_g0 = 9;
        ATTR_g3 = 5;
        ATTR_g5 = 7;
        ATTR_g6 = 16;
        ATTR_h0 = 10;
        // ATTR_h1 is 0, and ATTR_i1 through ATTR_n1 step from 1 to 6. The inline a1 to f1 run near
        // 35 to 41 belongs to a different, longer array, even though the suffix matches.
        ATTR_h1 = 0;
        ATTR_h3 = 6;
        ATTR_h5 = 8;
        ATTR_h6 = 17;
        ATTR_i0 = 11;
        ATTR_i1 = 1;
        ATTR_i3 = 7;
        ATTR_i5 = 9;
        ATTR_i6 = 18;
        ATTR_j0 = 12;
        ATTR_j1 = 2;
        ATTR_j3 = 8;
        ATTR_j5 = 10;
        ATTR_j6 = 19;
        ATTR_k0 = 13;
        ATTR_k1 = 3;
        ATTR_k3 = 9;
        ATTR_k5 = 11;
        ATTR_k6 = 20;
        // ATTR_l is 0, the first of the lowercase single-letter run, which climbs by one to ATTR_s
        // at 7 further down. The same name also has variants with suffixes 0, 1, 4, 5 and 6
        // assigned right after it, each with unrelated values.
        ATTR_l = 0;
        ATTR_l0 = 14;
        ATTR_l1 = 4;
        ATTR_l4 = 0;
        ATTR_l5 = 12;
        ATTR_l6 = 21;
        ATTR_m = 1;
        ATTR_m0 = 15;
        ATTR_m1 = 5;
        ATTR_m5 = 13;
        ATTR_m6 = 22;
        ATTR_n = 2;
        ATTR_n0 = 16;
        ATTR_n1 = 6;
        // ATTR_n3 restarts the suffix-3 lowercase names at 0, then o3 is 1. The earlier d3 to k3
        // values, from 2 to 9, belong to a separate run. q3 and r3 restart once more at 0 and 1,
        // and t3 to y3 do it again.
        ATTR_n3 = 0;
        ATTR_n5 = 14;
        ATTR_n6 = 23;
        ATTR_o = 3;
        ATTR_o3 = 1;
        ATTR_o5 = 15;
        ATTR_o6 = 24;
        ATTR_p = 4;
        ATTR_p1 = 0;
        ATTR_p5 = 16;
        ATTR_p6 = 25;
        ATTR_q = 5;
        ATTR_q1 = 1;
        ATTR_q3 = 0;
        ATTR_q5 = 17;
        ATTR_q6 = 26;
        ATTR_r = 6;
        // ATTR_r0 restarts the lowercase suffix-0 names at 0, and s0 through z0 follow up to 8.
        // The same suffix earlier ran from 3 to 16, so this is a second array's positions under
        // the same suffix.
        ATTR_r0 = 0;
        ATTR_r1 = 2;
        ATTR_r3 = 1;
        // ATTR_r4 is 0 like ATTR_l4 above. ATTR_u4 is 0 too, with v4, w4, x4, y4 and z4 following
        // at 1 to 5. Several suffix-4 names thus start separate arrays at position zero.
        ATTR_r4 = 0;
        ATTR_r5 = 18;
        ATTR_r6 = 27;
        ATTR_s = 7;
        ATTR_s0 = 1;
        ATTR_s2 = 0;
        ATTR_s5 = 19;
        ATTR_s6 = 28;
        ATTR_t0 = 2;
        ATTR_t1 = 0;
        ATTR_t3 = 0;
        // ATTR_t5 at 20 continues the lowercase suffix-5 run that began inline at a5 with 1. That
        // run goes on unbroken to y5 at 25, so it spans both the inline constants and the
        // block-assigned ones.
        ATTR_t5 = 20;
        ATTR_t6 = 29;
        ATTR_u0 = 3;
        ATTR_u1 = 1;
        // ATTR_u2 is 0, starting a suffix-2 lowercase run through v2 at 1, w2 at 2, x2 at 3, y2 at
        // 4 and z2 at 5. The earlier s2 is also 0, in its own array.
        ATTR_u2 = 0;
        ATTR_u3 = 1;
        ATTR_u4 = 0;
        ATTR_u5 = 21;
        ATTR_u6 = 30;
        ATTR_v = 0;
        ATTR_v0 = 4;
        ATTR_v2 = 1;
        ATTR_v4 = 1;
        ATTR_v5 = 22;
        ATTR_v6 = 31;
        ATTR_w = 1;
        ATTR_w0 = 5;
        // ATTR_w1 is 0 and ATTR_x1 is 1, and y1 is 2. The suffix-1 names restart at zero several
        // times in the block, each time for a different small array.
        ATTR_w1 = 0;
        ATTR_w2 = 2;
        ATTR_w3 = 0;
        ATTR_w4 = 2;
        ATTR_w5 = 23;
        ATTR_w6 = 32;
        ATTR_x0 = 6;
        ATTR_x1 = 1;
        ATTR_x2 = 3;
        ATTR_x3 = 1;
        ATTR_x4 = 3;
        ATTR_x5 = 24;
        ATTR_x6 = 33;
        ATTR_y0 = 7;
        ATTR_y1 = 2;
        ATTR_y2 = 4;
        ATTR_y3 = 2;
        ATTR_y4 = 4;
        ATTR_y5 = 25;
        ATTR_y6 = 34;
        ATTR_z0 = 8;
        ATTR_z2 = 5;
        ATTR_z4 = 5;
        // ATTR_z6 at 35 is the last block-assigned constant and the end of the lowercase half of
        // the suffix-6 run. The inline ATTR_A6 at 36 carries the run on, so changing either end
        // means checking the other too.
        ATTR_z6 = 35;

        // Holds 29 ascending values, so valid positions are 0 to 28. The value 2130968960 sits at
        // position 12 here and at position 3 in STYLEABLE_k, since each array counts positions
        // from its own start. Adding a value in the middle shifts every later position by one, so
        // every constant pointing at or past the insert has to move too.
        STYLEABLE_a = new int[]{
                2130968644,
                2130968651,
                2130968652,
                2130968871,
                2130968872,
                2130968873,
                2130968874,
                2130968875,
                2130968876,
                2130968916,
                2130968935,
                2130968936,
                2130968960,
                2130969052,
                2130969059,
                2130969067,
                2130969068,
                2130969071,
                2130969084,
                2130969104,
                2130969219,
                2130969333,
                2130969382,
                2130969390,
                2130969391,
                2130969508,
                2130969512,
                2130969604,
                2130969616
        };
        // STYLEABLE_b and STYLEABLE_c each hold one value, so 0 is the only valid position.
        // Reading index 1 throws ArrayIndexOutOfBoundsException.
        STYLEABLE_b = new int[]{16842931};
        STYLEABLE_c = new int[]{16843071};
        // This array is empty, with length 0, so every index into it throws
        // ArrayIndexOutOfBoundsException. Code that loops over it runs zero times.
        STYLEABLE_d = new int[]{};
        // Shares several values with STYLEABLE_a but at other positions. 2130969052 is at position
        // 3 here and position 13 there, and 2130969616 is the last entry of both: position 5 here,
        // 28 there. A constant meant for one array gives the wrong value, or throws, if used with
        // the other.
        STYLEABLE_e = new int[]{
                2130968644,
                2130968651,
                2130968832,
                2130969052,
                2130969512,
                2130969616
        };
        // STYLEABLE_f holds two ascending values, positions 0 and 1.
        STYLEABLE_f = new int[]{2130968980, 2130969092};
        // Eight values; the lone small value 16842994 comes first because the order is strictly
        // ascending. Any position from 0 to 7 is valid.
        STYLEABLE_g = new int[]{
                16842994,
                2130968703,
                2130968704,
                2130969208,
                2130969209,
                2130969329,
                2130969460,
                2130969472
        };
        // Six ascending values, positions 0 to 5. STYLEABLE_S4 holds the same six values in the
        // same order, yet it is a separate array, so a change to one does not reach the other.
        STYLEABLE_h = new int[]{
                16843036,
                16843156,
                16843157,
                16843158,
                16843532,
                16843533
        };
        // STYLEABLE_i holds two values. The first, 16842960, also opens STYLEABLE_R4 and
        // STYLEABLE_n7, so it sits at position 0 in all three arrays.
        STYLEABLE_i = new int[]{16842960, 16843161};
        // The first value, 16843161, is also the only entry of STYLEABLE_T4. The other three
        // follow in ascending order at positions 1 to 3.
        STYLEABLE_j = new int[]{16843161, 16843849, 16843850, 16843851};
        // Eight ascending values. 2130968960 is at position 3 here because three smaller values
        // come before it; compare position 12 in STYLEABLE_a.
        STYLEABLE_k = new int[]{
                16842964,
                16843919,
                16844096,
                2130968960,
                2130968981,
                2130969198,
                2130969199,
                2130969501
        };
        // Four ascending values, positions 0 to 3. The gap between the second and third values
        // does not leave an empty slot; positions stay contiguous.
        STYLEABLE_t = new int[]{2130969495, 2130969496, 2130969498, 2130969499};
        // Two values, positions 0 and 1.
        STYLEABLE_u = new int[]{2130969192, 2130969193};
        // Four values, positions 0 to 3, with the single small value first as the ascending order
        // requires.
        STYLEABLE_x = new int[]{16843033, 2130969486, 2130969602, 2130969603};
    }

    /**
     * These fields are declared after the first static block, so that block cannot read them by
     * simple name; that would be an illegal forward reference. They are assigned only in the
     * second block, which runs after the first in textual order.
     */
    public static final int[] STYLEABLE_y;
    public static final int[] STYLEABLE_z;
    public static final int[] STYLEABLE_A;
    public static final int[] STYLEABLE_B;
    public static final int[] STYLEABLE_C;
    public static final int[] STYLEABLE_K;
    public static final int[] STYLEABLE_T;
    public static final int[] STYLEABLE_U;
    public static final int[] STYLEABLE_W;
    public static final int[] STYLEABLE_o0;
    public static final int[] STYLEABLE_p0;
    public static final int[] STYLEABLE_q0;
    public static final int[] STYLEABLE_g1;
    public static final int[] STYLEABLE_o1;
    public static final int[] STYLEABLE_s1;
    public static final int[] STYLEABLE_v1;
    public static final int[] STYLEABLE_z1;
    public static final int[] STYLEABLE_A1;
    public static final int[] STYLEABLE_B1;
    public static final int[] STYLEABLE_C1;
    public static final int[] STYLEABLE_D1;
    public static final int[] STYLEABLE_E1;
    public static final int[] STYLEABLE_F1;
    public static final int[] STYLEABLE_G1;
    public static final int[] STYLEABLE_H1;
    public static final int[] STYLEABLE_I1;
    public static final int[] STYLEABLE_J1;
    public static final int[] STYLEABLE_K1;
    public static final int[] STYLEABLE_L1;
    public static final int[] STYLEABLE_M1;
    public static final int[] STYLEABLE_P1;
    public static final int[] STYLEABLE_Q1;
    public static final int[] STYLEABLE_S1;
    public static final int[] STYLEABLE_V1;
    public static final int[] STYLEABLE_W1;
    public static final int[] STYLEABLE_X1;
    public static final int[] STYLEABLE_b2;
    public static final int[] STYLEABLE_c2;
    public static final int[] STYLEABLE_d2;
    public static final int[] STYLEABLE_e2;
    public static final int[] STYLEABLE_f2;
    public static final int[] STYLEABLE_g2;
    public static final int[] STYLEABLE_h2;
    public static final int[] STYLEABLE_i2;
    public static final int[] STYLEABLE_j2;
    public static final int[] STYLEABLE_k2;
    public static final int[] STYLEABLE_l2;
    public static final int[] STYLEABLE_m2;
    public static final int[] STYLEABLE_n2;
    public static final int[] STYLEABLE_o2;
    public static final int[] STYLEABLE_p2;
    public static final int[] STYLEABLE_q2;
    public static final int[] STYLEABLE_r2;
    public static final int[] STYLEABLE_t2;
    public static final int[] STYLEABLE_N2;
    public static final int[] STYLEABLE_R2;
    public static final int[] STYLEABLE_a3;
    public static final int[] STYLEABLE_l3;
    public static final int[] STYLEABLE_m3;
    public static final int[] STYLEABLE_p3;
    public static final int[] STYLEABLE_s3;
    public static final int[] STYLEABLE_v3;
    public static final int[] STYLEABLE_z3;
    public static final int[] STYLEABLE_D3;
    public static final int[] STYLEABLE_E3;
    public static final int[] STYLEABLE_I3;
    public static final int[] STYLEABLE_J3;
    public static final int[] STYLEABLE_K3;
    public static final int[] STYLEABLE_L3;
    public static final int[] STYLEABLE_M3;
    public static final int[] STYLEABLE_N3;
    public static final int[] STYLEABLE_O3;
    public static final int[] STYLEABLE_P3;
    public static final int[] STYLEABLE_Q3;
    public static final int[] STYLEABLE_R3;
    public static final int[] STYLEABLE_d4;
    public static final int[] STYLEABLE_e4;
    public static final int[] STYLEABLE_f4;
    public static final int[] STYLEABLE_g4;
    public static final int[] STYLEABLE_h4;
    public static final int[] STYLEABLE_i4;
    public static final int[] STYLEABLE_j4;
    public static final int[] STYLEABLE_k4;
    public static final int[] STYLEABLE_m4;
    public static final int[] STYLEABLE_n4;
    public static final int[] STYLEABLE_o4;
    public static final int[] STYLEABLE_p4;
    public static final int[] STYLEABLE_q4;
    public static final int[] STYLEABLE_s4;
    public static final int[] STYLEABLE_t4;
    public static final int[] STYLEABLE_E4;
    public static final int[] STYLEABLE_F4;
    public static final int[] STYLEABLE_G4;
    public static final int[] STYLEABLE_H4;
    public static final int[] STYLEABLE_Q4;
    public static final int[] STYLEABLE_R4;
    public static final int[] STYLEABLE_S4;
    public static final int[] STYLEABLE_T4;
    public static final int[] STYLEABLE_U4;
    public static final int[] STYLEABLE_V4;
    public static final int[] STYLEABLE_W4;
    public static final int[] STYLEABLE_X4;
    public static final int[] STYLEABLE_Y4;
    public static final int[] STYLEABLE_z5;
    public static final int[] STYLEABLE_N5;
    public static final int[] STYLEABLE_P5;
    public static final int[] STYLEABLE_b7;
    public static final int[] STYLEABLE_f7;
    public static final int[] STYLEABLE_g7;
    public static final int[] STYLEABLE_h7;
    public static final int[] STYLEABLE_i7;
    public static final int[] STYLEABLE_j7;
    public static final int[] STYLEABLE_k7;
    public static final int[] STYLEABLE_l7;
    public static final int[] STYLEABLE_m7;
    public static final int[] STYLEABLE_n7;

    static {
        // Second static initializer. Java runs it after the first block and after every field
        // declaration above it, so all ATTR_ values and the first group of arrays are already set
        // when it starts. It assigns each array declared between the two blocks exactly once.
        STYLEABLE_y = new int[]{
                16843074,
                2130969597,
                2130969598,
                2130969599
        };
        // Seven ascending values, positions 0 to 6. STYLEABLE_A, STYLEABLE_q0, STYLEABLE_z3,
        // STYLEABLE_b7 and STYLEABLE_g7 also begin with 16842804, so that value is at position 0
        // in each.
        STYLEABLE_z = new int[]{
                16842804,
                16843117,
                16843118,
                16843119,
                16843120,
                16843666,
                16843667
        };
        // Twenty-one values, positions 0 to 20. The last four, 2130969031, 2130969040, 2130969553
        // and 2130969581, are also the last four of STYLEABLE_z5. There they sit at positions 12
        // to 15 instead of 17 to 20 here.
        STYLEABLE_A = new int[]{
                16842804,
                2130968636,
                2130968637,
                2130968638,
                2130968639,
                2130968640,
                2130968944,
                2130968945,
                2130968946,
                2130968947,
                2130968949,
                2130968950,
                2130968951,
                2130968952,
                2130969008,
                2130969031,
                2130969040,
                2130969128,
                2130969201,
                2130969553,
                2130969581
        };
        // The longest array here, with 127 values and positions 0 to 126. Between 2130968611 and
        // 2130968615 the values jump, but positions do not. For example 2130968615 directly
        // follows 2130968611, so the ascending order has no holes in index terms.
        STYLEABLE_B = new int[]{
                16842839,
                16842926,
                2130968579,
                2130968580,
                2130968581,
                2130968582,
                2130968583,
                2130968584,
                2130968585,
                2130968586,
                2130968587,
                2130968588,
                2130968589,
                2130968590,
                2130968591,
                2130968593,
                2130968594,
                2130968595,
                2130968596,
                2130968597,
                2130968598,
                2130968599,
                2130968600,
                2130968601,
                2130968602,
                2130968603,
                2130968604,
                2130968605,
                2130968606,
                2130968607,
                2130968608,
                2130968609,
                2130968610,
                2130968611,
                2130968615,
                2130968618,
                2130968619,
                2130968620,
                2130968621,
                2130968635,
                2130968678,
                2130968696,
                2130968697,
                2130968698,
                2130968699,
                2130968700,
                2130968706,
                2130968707,
                2130968773,
                2130968782,
                2130968840,
                2130968841,
                2130968842,
                2130968843,
                2130968844,
                2130968845,
                2130968846,
                2130968853,
                2130968854,
                2130968861,
                2130968886,
                2130968932,
                2130968933,
                2130968934,
                2130968937,
                2130968939,
                2130968954,
                2130968955,
                2130968957,
                2130968958,
                2130968959,
                2130969067,
                2130969082,
                2130969204,
                2130969205,
                2130969206,
                2130969207,
                2130969210,
                2130969211,
                2130969212,
                2130969213,
                2130969214,
                2130969215,
                2130969216,
                2130969217,
                2130969218,
                2130969357,
                2130969358,
                2130969359,
                2130969381,
                2130969383,
                2130969395,
                2130969397,
                2130969398,
                2130969399,
                2130969440,
                2130969441,
                2130969442,
                2130969443,
                2130969483,
                2130969484,
                2130969520,
                2130969564,
                2130969566,
                2130969567,
                2130969568,
                2130969570,
                2130969571,
                2130969572,
                2130969573,
                2130969576,
                2130969577,
                2130969618,
                2130969619,
                2130969620,
                2130969621,
                2130969653,
                2130969662,
                2130969663,
                2130969664,
                2130969665,
                2130969666,
                2130969667,
                2130969668,
                2130969669,
                2130969670,
                2130969671
        };
        // Seven ascending values, positions 0 to 6.
        STYLEABLE_C = new int[]{
                2130968645,
                2130968655,
                2130968657,
                2130969069,
                2130969252,
                2130969339,
                2130969652
        };
        // Nine values, positions 0 to 8, with one small value leading.
        STYLEABLE_K = new int[]{
                16843065,
                2130969057,
                2130969085,
                2130969283,
                2130969453,
                2130969455,
                2130969629,
                2130969632,
                2130969634
        };
        // Eleven values, positions 0 to 10. The last three, 2130969350, 2130969352 and 2130969353,
        // are also the first three of STYLEABLE_e2.
        STYLEABLE_T = new int[]{
                2130968653,
                2130968960,
                2130968995,
                2130968996,
                2130968997,
                2130968998,
                2130968999,
                2130969060,
                2130969350,
                2130969352,
                2130969353
        };
        // One value; only position 0 is valid.
        STYLEABLE_U = new int[]{2130969099};
        // Eighteen values, positions 0 to 17. All four values of STYLEABLE_e2 appear here, at
        // positions 12 to 15, while in STYLEABLE_e2 they take positions 0 to 3.
        STYLEABLE_W = new int[]{
                16843039,
                16843840,
                2130968653,
                2130968668,
                2130968669,
                2130968670,
                2130968671,
                2130968672,
                2130968674,
                2130968675,
                2130968676,
                2130969047,
                2130969350,
                2130969352,
                2130969353,
                2130969356,
                2130969447,
                2130969450
        };
        // One value; only position 0 is valid.
        STYLEABLE_o0 = new int[]{2130968622};
        // Thirteen values, positions 0 to 12. Five of them, 2130968877 to 2130968883 with gaps,
        // also open STYLEABLE_E4. There they sit among seven values in a row, so their positions
        // differ between the two arrays.
        STYLEABLE_p0 = new int[]{
                16843071,
                16843072,
                2130968710,
                2130968711,
                2130968712,
                2130968714,
                2130968715,
                2130968725,
                2130968877,
                2130968878,
                2130968880,
                2130968881,
                2130968883
        };
        // Forty-two values, positions 0 to 41. The first seven are the small ones and the rest the
        // larger ones, as the ascending order requires. The last value, 2130969582, follows
        // 2130969578, and both also occur in other arrays at other positions.
        STYLEABLE_q0 = new int[]{
                16842804,
                16842901,
                16842904,
                16842923,
                16843039,
                16843087,
                16843237,
                2130968776,
                2130968777,
                2130968780,
                2130968781,
                2130968783,
                2130968784,
                2130968785,
                2130968787,
                2130968788,
                2130968789,
                2130968790,
                2130968791,
                2130968792,
                2130968793,
                2130968798,
                2130968799,
                2130968800,
                2130968802,
                2130968825,
                2130968826,
                2130968827,
                2130968828,
                2130968829,
                2130968830,
                2130968831,
                2130968972,
                2130969058,
                2130969072,
                2130969076,
                2130969413,
                2130969447,
                2130969450,
                2130969457,
                2130969578,
                2130969582
        };
        // Seven values, positions 0 to 6. 2130969445 and 2130969474 also appear in STYLEABLE_N2,
        // where they take positions 1 and 2 instead of 4 and 6.
        STYLEABLE_g1 = new int[]{
                2130968775,
                2130968794,
                2130968795,
                2130968796,
                2130969445,
                2130969473,
                2130969474
        };
        // STYLEABLE_o1, STYLEABLE_s1 and STYLEABLE_v1 hold three, two and three ascending values.
        // Their valid positions are 0 to 2, 0 to 1 and 0 to 2.
        STYLEABLE_o1 = new int[]{2130969086, 2130969088, 2130969090};
        STYLEABLE_s1 = new int[]{2130968821, 2130968824};
        STYLEABLE_v1 = new int[]{2130968822, 2130969244, 2130969446};
        // Twenty values, positions 0 to 19. 2130969604 here is also in STYLEABLE_a and
        // STYLEABLE_f7, at different positions in each.
        STYLEABLE_z1 = new int[]{
                2130968836,
                2130968837,
                2130968884,
                2130968983,
                2130968984,
                2130968985,
                2130968986,
                2130968987,
                2130968988,
                2130968989,
                2130968994,
                2130969042,
                2130969256,
                2130969430,
                2130969432,
                2130969502,
                2130969604,
                2130969606,
                2130969607,
                2130969617
        };
        // STYLEABLE_A1 holds two consecutive values, positions 0 and 1.
        STYLEABLE_A1 = new int[]{2130969136, 2130969137};
        // Five values, positions 0 to 4; the three smaller ones lead.
        STYLEABLE_B1 = new int[]{
                16843173,
                16843551,
                16844359,
                2130968623,
                2130969124
        };
        // Four values, positions 0 to 3.
        STYLEABLE_C1 = new int[]{
                16843015,
                2130968701,
                2130968708,
                2130968709
        };
        // One hundred and ten values, positions 0 to 109. STYLEABLE_G1 holds the same values
        // except the last, 2130969654, plus three more. Two of those, 16843189 and 16843190, come
        // before 2130968626 in ascending order. So 2130968626 is at position 27 here but position
        // 29 in STYLEABLE_G1, and a constant for one of these arrays cannot stand in for the
        // other.
        STYLEABLE_D1 = new int[]{
                16842948,
                16842960,
                16842972,
                16842996,
                16842997,
                16842999,
                16843000,
                16843001,
                16843002,
                16843039,
                16843040,
                16843071,
                16843072,
                16843551,
                16843552,
                16843553,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843701,
                16843702,
                16843770,
                16843840,
                2130968626,
                2130968663,
                2130968664,
                2130968665,
                2130968772,
                2130968866,
                2130968867,
                2130968943,
                2130969011,
                2130969012,
                2130969013,
                2130969014,
                2130969015,
                2130969016,
                2130969017,
                2130969018,
                2130969019,
                2130969020,
                2130969021,
                2130969022,
                2130969023,
                2130969025,
                2130969026,
                2130969027,
                2130969028,
                2130969029,
                2130969138,
                2130969139,
                2130969140,
                2130969141,
                2130969142,
                2130969143,
                2130969144,
                2130969145,
                2130969146,
                2130969147,
                2130969148,
                2130969149,
                2130969150,
                2130969151,
                2130969152,
                2130969153,
                2130969154,
                2130969155,
                2130969156,
                2130969157,
                2130969158,
                2130969159,
                2130969160,
                2130969161,
                2130969162,
                2130969163,
                2130969164,
                2130969165,
                2130969166,
                2130969167,
                2130969168,
                2130969169,
                2130969170,
                2130969171,
                2130969172,
                2130969173,
                2130969174,
                2130969175,
                2130969176,
                2130969177,
                2130969178,
                2130969179,
                2130969181,
                2130969182,
                2130969183,
                2130969184,
                2130969185,
                2130969186,
                2130969187,
                2130969188,
                2130969310,
                2130969311,
                2130969365,
                2130969372,
                2130969638,
                2130969640,
                2130969654
        };
        // Ninety-one values, positions 0 to 90. Much of the middle, from 2130969011 up, matches
        // STYLEABLE_D1. The earlier values differ, though, so shared values still sit at different
        // positions.
        STYLEABLE_E1 = new int[]{
                16842948,
                16842965,
                16842966,
                16842967,
                16842968,
                16842969,
                16842972,
                16843039,
                16843040,
                16843071,
                16843072,
                16843699,
                16843700,
                16843840,
                2130968663,
                2130968664,
                2130968665,
                2130968772,
                2130968863,
                2130968866,
                2130968867,
                2130969011,
                2130969012,
                2130969013,
                2130969014,
                2130969015,
                2130969016,
                2130969017,
                2130969018,
                2130969019,
                2130969020,
                2130969021,
                2130969022,
                2130969023,
                2130969025,
                2130969026,
                2130969027,
                2130969028,
                2130969029,
                2130969130,
                2130969138,
                2130969139,
                2130969140,
                2130969141,
                2130969142,
                2130969143,
                2130969144,
                2130969145,
                2130969146,
                2130969147,
                2130969148,
                2130969149,
                2130969150,
                2130969151,
                2130969152,
                2130969153,
                2130969154,
                2130969155,
                2130969156,
                2130969157,
                2130969158,
                2130969159,
                2130969160,
                2130969161,
                2130969162,
                2130969163,
                2130969164,
                2130969165,
                2130969166,
                2130969167,
                2130969168,
                2130969169,
                2130969170,
                2130969171,
                2130969172,
                2130969173,
                2130969174,
                2130969175,
                2130969176,
                2130969177,
                2130969178,
                2130969179,
                2130969181,
                2130969182,
                2130969183,
                2130969184,
                2130969185,
                2130969186,
                2130969187,
                2130969188,
                2130969191
        };
        // Two values, positions 0 and 1.
        STYLEABLE_F1 = new int[]{2130968869, 2130969376};
        // One hundred and twelve values, positions 0 to 111. Against STYLEABLE_D1 it adds
        // 16843189, 16843190 and 2130968931 and lacks 2130969654. Three additions and one removal
        // turn 110 entries into 112, and every value after an added one moves up by its count.
        STYLEABLE_G1 = new int[]{
                16842948,
                16842960,
                16842972,
                16842996,
                16842997,
                16842999,
                16843000,
                16843001,
                16843002,
                16843039,
                16843040,
                16843071,
                16843072,
                16843189,
                16843190,
                16843551,
                16843552,
                16843553,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843701,
                16843702,
                16843770,
                16843840,
                2130968626,
                2130968663,
                2130968664,
                2130968665,
                2130968772,
                2130968866,
                2130968867,
                2130968931,
                2130968943,
                2130969011,
                2130969012,
                2130969013,
                2130969014,
                2130969015,
                2130969016,
                2130969017,
                2130969018,
                2130969019,
                2130969020,
                2130969021,
                2130969022,
                2130969023,
                2130969025,
                2130969026,
                2130969027,
                2130969028,
                2130969029,
                2130969138,
                2130969139,
                2130969140,
                2130969141,
                2130969142,
                2130969143,
                2130969144,
                2130969145,
                2130969146,
                2130969147,
                2130969148,
                2130969149,
                2130969150,
                2130969151,
                2130969152,
                2130969153,
                2130969154,
                2130969155,
                2130969156,
                2130969157,
                2130969158,
                2130969159,
                2130969160,
                2130969161,
                2130969162,
                2130969163,
                2130969164,
                2130969165,
                2130969166,
                2130969167,
                2130969168,
                2130969169,
                2130969170,
                2130969171,
                2130969172,
                2130969173,
                2130969174,
                2130969175,
                2130969176,
                2130969177,
                2130969178,
                2130969179,
                2130969181,
                2130969182,
                2130969183,
                2130969184,
                2130969185,
                2130969186,
                2130969187,
                2130969188,
                2130969310,
                2130969311,
                2130969365,
                2130969372,
                2130969638,
                2130969640
        };
        // Two values, positions 0 and 1.
        STYLEABLE_H1 = new int[]{2130969123, 2130969500};
        // Seven values, positions 0 to 6. Its first value, 16842931, also leads STYLEABLE_b and
        // STYLEABLE_m2.
        STYLEABLE_I1 = new int[]{
                16842931,
                2130969133,
                2130969134,
                2130969135,
                2130969180,
                2130969189,
                2130969190
        };
        // Nine values, positions 0 to 8. The jump from 2130968634 to 2130968910 is only between
        // values; the positions remain contiguous.
        STYLEABLE_J1 = new int[]{
                2130968634,
                2130968910,
                2130968911,
                2130968912,
                2130968913,
                2130968914,
                2130968915,
                2130968917,
                2130968918
        };
        // Eight values, positions 0 to 7.
        STYLEABLE_K1 = new int[]{
                2130968632,
                2130968633,
                2130968658,
                2130968839,
                2130968948,
                2130969046,
                2130969482,
                2130969585
        };
        // STYLEABLE_L1 has six values, positions 0 to 5, and STYLEABLE_M1 has two. The first value
        // of STYLEABLE_M1, 2130968666, is also the only value of STYLEABLE_Q1.
        STYLEABLE_L1 = new int[]{2130968835, 2130968960, 2130968990, 2130969058, 2130969457, 2130969470};
        STYLEABLE_M1 = new int[]{2130968666, 2130968667};
        // Seventeen values, positions 0 to 16. 2130968960 appears here at position 4, another
        // position for the value found at 12 in STYLEABLE_a and 3 in STYLEABLE_k.
        STYLEABLE_P1 = new int[]{
                16842766,
                2130968653,
                2130968654,
                2130968677,
                2130968960,
                2130968972,
                2130969000,
                2130969001,
                2130969058,
                2130969070,
                2130969255,
                2130969389,
                2130969413,
                2130969447,
                2130969450,
                2130969457,
                2130969647
        };
        // STYLEABLE_Q1 holds one value and STYLEABLE_S1 two. Their valid positions are 0, and 0 to
        // 1.
        STYLEABLE_Q1 = new int[]{2130968666};
        STYLEABLE_S1 = new int[]{2130969113, 2130969202};
        // Seven consecutive values, positions 0 to 6.
        STYLEABLE_V1 = new int[]{
                2130969032,
                2130969033,
                2130969034,
                2130969035,
                2130969036,
                2130969037,
                2130969038
        };
        // Ten values, positions 0 to 9, five small ones first.
        STYLEABLE_W1 = new int[]{
                16844082,
                16844083,
                16844095,
                16844143,
                16844144,
                2130969030,
                2130969039,
                2130969040,
                2130969041,
                2130969645
        };
        // Three values, positions 0 to 2.
        STYLEABLE_X1 = new int[]{
                16843017,
                16843264,
                2130969043
        };
        // Twelve values, positions 0 to 11, all in the smaller range.
        STYLEABLE_b2 = new int[]{
                16843165,
                16843166,
                16843169,
                16843170,
                16843171,
                16843172,
                16843265,
                16843275,
                16844048,
                16844049,
                16844050,
                16844051
        };
        // Two values, positions 0 and 1. 16843173 is also the first value of STYLEABLE_B1.
        STYLEABLE_c2 = new int[]{16843173, 16844052};
        // Nine values, positions 0 to 8.
        STYLEABLE_d2 = new int[]{
                2130968625,
                2130968694,
                2130968885,
                2130968907,
                2130969348,
                2130969426,
                2130969427,
                2130969428,
                2130969656
        };
        // Four values, positions 0 to 3. All four also appear, in the same order, in STYLEABLE_W,
        // and the first three in STYLEABLE_T.
        STYLEABLE_e2 = new int[]{
                2130969350,
                2130969352,
                2130969353,
                2130969356
        };
        // Eighteen values, positions 0 to 17. The first ten run from 16843551 to 16843560.
        // STYLEABLE_g2 and STYLEABLE_i2 lack 16843552 and 16843553, so every later shared value
        // sits two positions lower there.
        STYLEABLE_f2 = new int[]{
                16843551,
                16843552,
                16843553,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843770,
                16843840,
                2130968909,
                2130969044,
                2130969310,
                2130969312,
                2130969638,
                2130969640
        };
        // Twenty values, positions 0 to 19. The first sixteen equal those of STYLEABLE_i2. The
        // last four differ: here they are 2130969658 to 2130969661, there 2130969657 to
        // 2130969660. So 2130969658 is at position 16 here and 17 there.
        STYLEABLE_g2 = new int[]{
                16843551,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843770,
                16843840,
                2130968909,
                2130969044,
                2130969310,
                2130969312,
                2130969638,
                2130969640,
                2130969658,
                2130969659,
                2130969660,
                2130969661
        };
        // Twelve values, positions 0 to 11.
        STYLEABLE_h2 = new int[]{
                2130968909,
                2130968943,
                2130969044,
                2130969121,
                2130969312,
                2130969365,
                2130969367,
                2130969368,
                2130969369,
                2130969370,
                2130969475,
                2130969638
        };
        // Twenty values, positions 0 to 19. It matches STYLEABLE_g2 in its first sixteen entries
        // and differs in the last four, as noted there.
        STYLEABLE_i2 = new int[]{
                16843551,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843770,
                16843840,
                2130968909,
                2130969044,
                2130969310,
                2130969312,
                2130969638,
                2130969640,
                2130969657,
                2130969658,
                2130969659,
                2130969660
        };
        // Ten values, positions 0 to 9.
        STYLEABLE_j2 = new int[]{
                2130969044,
                2130969312,
                2130969313,
                2130969314,
                2130969341,
                2130969343,
                2130969344,
                2130969642,
                2130969643,
                2130969644
        };
        // Sixty-eight values, positions 0 to 67. The middle run from 2130969138 to 2130969188
        // skips 2130969169 and 2130969180. The positions after each skip still step by one.
        STYLEABLE_k2 = new int[]{
                16842948,
                16842996,
                16842997,
                16842999,
                16843000,
                16843001,
                16843002,
                16843701,
                16843702,
                2130968663,
                2130968664,
                2130968665,
                2130968772,
                2130968866,
                2130968867,
                2130969138,
                2130969139,
                2130969140,
                2130969141,
                2130969142,
                2130969143,
                2130969144,
                2130969145,
                2130969146,
                2130969147,
                2130969148,
                2130969149,
                2130969150,
                2130969151,
                2130969152,
                2130969153,
                2130969154,
                2130969155,
                2130969156,
                2130969157,
                2130969158,
                2130969159,
                2130969160,
                2130969161,
                2130969162,
                2130969163,
                2130969164,
                2130969165,
                2130969166,
                2130969167,
                2130969168,
                2130969170,
                2130969171,
                2130969172,
                2130969173,
                2130969174,
                2130969175,
                2130969176,
                2130969177,
                2130969178,
                2130969179,
                2130969181,
                2130969182,
                2130969183,
                2130969184,
                2130969185,
                2130969186,
                2130969187,
                2130969188,
                2130969253,
                2130969258,
                2130969282,
                2130969286
        };
        // Nine values, positions 0 to 8.
        STYLEABLE_l2 = new int[]{
                16842927,
                16842948,
                16843046,
                16843047,
                16843048,
                2130968936,
                2130968938,
                2130969262,
                2130969456
        };
        // STYLEABLE_m2 holds four values and STYLEABLE_n2 two; STYLEABLE_o2, on the next line,
        // holds two more.
        STYLEABLE_m2 = new int[]{16842931, 16842996, 16842997, 16843137};
        STYLEABLE_n2 = new int[]{2130969083, 2130969087};
        STYLEABLE_o2 = new int[]{16843436, 16843437};
        // Four consecutive values, positions 0 to 3.
        STYLEABLE_p2 = new int[]{
                2130968646,
                2130968647,
                2130968648,
                2130968649
        };
        // Five consecutive values, positions 0 to 4.
        STYLEABLE_q2 = new int[]{
                2130969221,
                2130969222,
                2130969223,
                2130969224,
                2130969225
        };
        // One value; only position 0 is valid.
        STYLEABLE_r2 = new int[]{16843296};
        // Twenty-one values, positions 0 to 20. Its first value, 16842964, also opens STYLEABLE_k,
        // STYLEABLE_e4 and STYLEABLE_l7.
        STYLEABLE_t2 = new int[]{
                16842964,
                16843191,
                16843192,
                16843193,
                16843194,
                16843237,
                2130968653,
                2130968654,
                2130968894,
                2130968960,
                2130969071,
                2130969073,
                2130969074,
                2130969075,
                2130969077,
                2130969078,
                2130969413,
                2130969447,
                2130969450,
                2130969504,
                2130969505
        };
        // Three values, positions 0 to 2; see STYLEABLE_g1 for the two they share.
        STYLEABLE_N2 = new int[]{2130968774, 2130969445, 2130969474};
        // Ten values, positions 0 to 9.
        STYLEABLE_R2 = new int[]{
                16843277,
                2130968920,
                2130968921,
                2130968922,
                2130968923,
                2130969338,
                2130969396,
                2130969672,
                2130969673,
                2130969674
        };
        // Ten values, positions 0 to 9. The first four, 16843191 to 16843194, also appear in
        // STYLEABLE_t2, at positions 1 to 4 there.
        STYLEABLE_a3 = new int[]{
                16843191,
                16843192,
                16843193,
                16843194,
                2130969097,
                2130969106,
                2130969107,
                2130969114,
                2130969115,
                2130969119
        };
        // Twelve values, positions 0 to 11.
        STYLEABLE_l3 = new int[]{
                16843237,
                2130968713,
                2130968776,
                2130968778,
                2130968779,
                2130968780,
                2130969413,
                2130969447,
                2130969450,
                2130969497,
                2130969504,
                2130969505
        };
        // STYLEABLE_m3 and STYLEABLE_p3 hold the same two values in the same order. Each new
        // expression still makes its own array, so the two fields are not the same object.
        STYLEABLE_m3 = new int[]{2130968708, 2130969648};
        STYLEABLE_p3 = new int[]{2130968708, 2130969648};
        // Two values, positions 0 and 1.
        STYLEABLE_s3 = new int[]{2130969447, 2130969450};
        // Three values, positions 0 to 2. STYLEABLE_z3 shares its last two values, at the same
        // positions, and differs only at position 0.
        STYLEABLE_v3 = new int[]{
                16843958,
                16844159,
                2130969201
        };
        STYLEABLE_z3 = new int[]{16842804, 16844159, 2130969201};
        // STYLEABLE_D3 holds two values and STYLEABLE_E3 three.
        STYLEABLE_D3 = new int[]{2130968823, 2130969122};
        STYLEABLE_E3 = new int[]{
                2130969332,
                2130969509,
                2130969605
        };
        // Six values, positions 0 to 5.
        STYLEABLE_I3 = new int[]{
                16842766,
                16842960,
                16843156,
                16843230,
                16843231,
                16843232
        };
        // Twenty-three values, positions 0 to 22. Thirteen small values come before the ten larger
        // ones.
        STYLEABLE_J3 = new int[]{
                16842754,
                16842766,
                16842960,
                16843014,
                16843156,
                16843230,
                16843231,
                16843233,
                16843234,
                16843235,
                16843236,
                16843237,
                16843375,
                2130968592,
                2130968612,
                2130968614,
                2130968624,
                2130968870,
                2130969077,
                2130969078,
                2130969340,
                2130969454,
                2130969623
        };
        // Nine values, positions 0 to 8.
        STYLEABLE_K3 = new int[]{
                16842926,
                16843052,
                16843053,
                16843054,
                16843055,
                16843056,
                16843057,
                2130969388,
                2130969506
        };
        // Six consecutive values, positions 0 to 5.
        STYLEABLE_L3 = new int[]{
                2130969289,
                2130969290,
                2130969291,
                2130969292,
                2130969293,
                2130969294
        };
        // Six values, positions 0 to 5.
        STYLEABLE_M3 = new int[]{
                2130968626,
                2130968943,
                2130969309,
                2130969311,
                2130969365,
                2130969638
        };
        // STYLEABLE_N3 holds two values; STYLEABLE_O3, next, holds six.
        STYLEABLE_N3 = new int[]{2130969342, 2130969345};
        STYLEABLE_O3 = new int[]{
                2130968630,
                2130968908,
                2130969130,
                2130969295,
                2130969310,
                2130969458
        };
        // STYLEABLE_P3 holds two values and STYLEABLE_Q3 three consecutive ones.
        STYLEABLE_P3 = new int[]{2130968924, 2130969131};
        STYLEABLE_Q3 = new int[]{2130969550, 2130969551, 2130969552};
        // Eleven values, positions 0 to 10.
        STYLEABLE_R3 = new int[]{
                2130968653,
                2130968960,
                2130969096,
                2130969101,
                2130969102,
                2130969105,
                2130969117,
                2130969118,
                2130969119,
                2130969127,
                2130969280
        };
        // Two values, positions 0 and 1. Both are also in STYLEABLE_e4, at other positions.
        STYLEABLE_d4 = new int[]{2130969051, 2130969281};
        // Twenty-three values, positions 0 to 22. 2130969051 is at position 4 here, while in
        // STYLEABLE_d4 it is at position 0.
        STYLEABLE_e4 = new int[]{
                16842964,
                16842973,
                16843039,
                2130968960,
                2130969051,
                2130969096,
                2130969098,
                2130969100,
                2130969101,
                2130969102,
                2130969103,
                2130969106,
                2130969107,
                2130969108,
                2130969109,
                2130969110,
                2130969111,
                2130969112,
                2130969116,
                2130969119,
                2130969280,
                2130969447,
                2130969450
        };
        // Two values, positions 0 and 1.
        STYLEABLE_f4 = new int[]{2130968820, 2130969549};
        // Twelve values, positions 0 to 11.
        STYLEABLE_g4 = new int[]{
                2130968940,
                2130968941,
                2130968942,
                2130969200,
                2130969249,
                2130969257,
                2130969315,
                2130969336,
                2130969346,
                2130969624,
                2130969625,
                2130969626
        };
        // STYLEABLE_h4 holds three values and STYLEABLE_i4 one.
        STYLEABLE_h4 = new int[]{16843126, 16843465, 2130969347};
        STYLEABLE_i4 = new int[]{2130969494};
        // Five values, positions 0 to 4.
        STYLEABLE_j4 = new int[]{
                16842972,
                16843551,
                2130969169,
                2130969310,
                2130969654
        };
        // STYLEABLE_k4 holds one value, and STYLEABLE_m4 and STYLEABLE_n4 two each.
        STYLEABLE_k4 = new int[]{2130969244};
        STYLEABLE_m4 = new int[]{2130969284, 2130969651};
        STYLEABLE_n4 = new int[]{2130969349, 2130969355};
        // Twelve values, positions 0 to 11.
        STYLEABLE_o4 = new int[]{
                16842948,
                16842987,
                16842993,
                2130969002,
                2130969003,
                2130969004,
                2130969005,
                2130969006,
                2130969132,
                2130969407,
                2130969481,
                2130969487
        };
        // STYLEABLE_p4 and STYLEABLE_q4 hold one value each; only position 0 is valid.
        STYLEABLE_p4 = new int[]{2130969093};
        STYLEABLE_q4 = new int[]{2130968673};
        // Seventeen values, positions 0 to 16.
        STYLEABLE_s4 = new int[]{
                16842970,
                16843039,
                16843296,
                16843364,
                2130968825,
                2130968862,
                2130968926,
                2130969048,
                2130969079,
                2130969129,
                2130969392,
                2130969393,
                2130969438,
                2130969439,
                2130969507,
                2130969516,
                2130969655
        };
        // Ten values, positions 0 to 9. 2130968894 is not among them, so the value after
        // 2130968893 is 2130968895 at position 5.
        STYLEABLE_t4 = new int[]{
                2130968889,
                2130968890,
                2130968891,
                2130968892,
                2130968893,
                2130968895,
                2130968896,
                2130968897,
                2130968898,
                2130968899
        };
        // Eleven values, positions 0 to 10. The first seven are consecutive, 2130968877 to
        // 2130968883. STYLEABLE_p0 holds five of them at positions 8 to 12.
        STYLEABLE_E4 = new int[]{
                2130968877,
                2130968878,
                2130968879,
                2130968880,
                2130968881,
                2130968882,
                2130968883,
                2130969447,
                2130969450,
                2130969504,
                2130969505
        };
        // Twenty-two values, positions 0 to 21.
        STYLEABLE_F4 = new int[]{
                16842766,
                16842788,
                16843078,
                16843486,
                16843487,
                2130969049,
                2130969050,
                2130969125,
                2130969126,
                2130969586,
                2130969587,
                2130969588,
                2130969589,
                2130969590,
                2130969594,
                2130969595,
                2130969596,
                2130969600,
                2130969629,
                2130969630,
                2130969631,
                2130969633
        };
        // Three consecutive values, positions 0 to 2.
        STYLEABLE_G4 = new int[]{
                2130969477,
                2130969478,
                2130969479
        };
        // Eight values, positions 0 to 7.
        STYLEABLE_H4 = new int[]{
                16843039,
                2130968613,
                2130968627,
                2130968650,
                2130968653,
                2130968654,
                2130968960,
                2130969250
        };
        // Five values, positions 0 to 4.
        STYLEABLE_Q4 = new int[]{
                16842930,
                16843126,
                16843131,
                16843362,
                2130969382
        };
        // Two values, positions 0 and 1.
        STYLEABLE_R4 = new int[]{16842960, 2130968868};
        // Same six values, in the same order, as STYLEABLE_h; a separate array object.
        STYLEABLE_S4 = new int[]{
                16843036,
                16843156,
                16843157,
                16843158,
                16843532,
                16843533
        };
        // STYLEABLE_T4 and STYLEABLE_U4 hold one value each; only position 0 is valid.
        STYLEABLE_T4 = new int[]{16843161};
        STYLEABLE_U4 = new int[]{2130968927};
        // Fourteen values, positions 0 to 13.
        STYLEABLE_V4 = new int[]{
                16843044,
                16843045,
                16843074,
                2130969459,
                2130969485,
                2130969518,
                2130969519,
                2130969521,
                2130969591,
                2130969592,
                2130969593,
                2130969628,
                2130969635,
                2130969636
        };
        // STYLEABLE_W4 holds one value and STYLEABLE_X4 three.
        STYLEABLE_W4 = new int[]{2130969648};
        STYLEABLE_X4 = new int[]{16842754, 16842994, 16843087};
        // Twenty-six values, positions 0 to 25. The run skips 2130969545, so 2130969546 follows
        // 2130969544 at position 23.
        STYLEABLE_Y4 = new int[]{
                2130969522,
                2130969523,
                2130969524,
                2130969525,
                2130969526,
                2130969527,
                2130969528,
                2130969529,
                2130969530,
                2130969531,
                2130969532,
                2130969533,
                2130969534,
                2130969535,
                2130969536,
                2130969537,
                2130969538,
                2130969539,
                2130969540,
                2130969541,
                2130969542,
                2130969543,
                2130969544,
                2130969546,
                2130969547,
                2130969548
        };
        // Sixteen values, positions 0 to 15. Its last four match the last four of STYLEABLE_A, at
        // positions 12 to 15 here.
        STYLEABLE_z5 = new int[]{
                16842901,
                16842902,
                16842903,
                16842904,
                16842906,
                16842907,
                16843105,
                16843106,
                16843107,
                16843108,
                16843692,
                16844165,
                2130969031,
                2130969040,
                2130969553,
                2130969581
        };
        // One value; only position 0 is valid.
        STYLEABLE_N5 = new int[]{2130969579};
        // Sixty-five values, positions 0 to 64. This makes 64 its last valid index, the same as
        // the largest ATTR_ value, ATTR_a7.
        STYLEABLE_P5 = new int[]{
                16842766,
                16842906,
                16843039,
                16843071,
                16843088,
                2130968683,
                2130968684,
                2130968685,
                2130968686,
                2130968687,
                2130968688,
                2130968689,
                2130968690,
                2130968691,
                2130968692,
                2130968693,
                2130968901,
                2130968902,
                2130968903,
                2130968904,
                2130968905,
                2130968906,
                2130968964,
                2130968965,
                2130968966,
                2130968967,
                2130968968,
                2130968969,
                2130968973,
                2130968974,
                2130968975,
                2130968976,
                2130968977,
                2130968978,
                2130968979,
                2130968982,
                2130969053,
                2130969054,
                2130969055,
                2130969056,
                2130969063,
                2130969064,
                2130969065,
                2130969066,
                2130969360,
                2130969361,
                2130969362,
                2130969363,
                2130969364,
                2130969373,
                2130969374,
                2130969375,
                2130969385,
                2130969386,
                2130969387,
                2130969447,
                2130969450,
                2130969489,
                2130969490,
                2130969491,
                2130969492,
                2130969493,
                2130969513,
                2130969514,
                2130969515
        };
        // Three values, positions 0 to 2.
        STYLEABLE_b7 = new int[]{16842804, 2130968970, 2130968971};
        // Thirty values, positions 0 to 29. The six consecutive values 2130968871 to 2130968876
        // also appear in STYLEABLE_a. They sit at positions 5 to 10 here and 3 to 8 there.
        STYLEABLE_f7 = new int[]{
                16842927,
                16843072,
                2130968702,
                2130968833,
                2130968834,
                2130968871,
                2130968872,
                2130968873,
                2130968874,
                2130968875,
                2130968876,
                2130969219,
                2130969220,
                2130969251,
                2130969280,
                2130969330,
                2130969331,
                2130969382,
                2130969508,
                2130969510,
                2130969511,
                2130969604,
                2130969608,
                2130969609,
                2130969610,
                2130969611,
                2130969612,
                2130969613,
                2130969614,
                2130969615
        };
        // Seven values, positions 0 to 6.
        STYLEABLE_g7 = new int[]{
                16842804,
                16842965,
                16842998,
                16843071,
                16843072,
                16843087,
                2130968653
        };
        // Eleven values, positions 0 to 10. The first nine, 16843552 to 16843560, also appear in
        // STYLEABLE_f2, where they sit at positions 1 to 9.
        STYLEABLE_h7 = new int[]{
                16843552,
                16843553,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843770,
                16843840
        };
        // Eleven values, positions 0 to 10.
        STYLEABLE_i7 = new int[]{
                16842960,
                2130968641,
                2130968864,
                2130968865,
                2130968956,
                2130969131,
                2130969307,
                2130969365,
                2130969488,
                2130969637,
                2130969639
        };
        // Five values, positions 0 to 4.
        STYLEABLE_j7 = new int[]{
                2130968868,
                2130969401,
                2130969402,
                2130969403,
                2130969404
        };
        // Five values, positions 0 to 4.
        STYLEABLE_k7 = new int[]{
                16842752,
                16842970,
                2130969351,
                2130969354,
                2130969583
        };
        // STYLEABLE_l7 holds three values and STYLEABLE_m7 one.
        STYLEABLE_l7 = new int[]{16842964, 2130968653, 2130968654};
        STYLEABLE_m7 = new int[]{16842948};
        // Three values, positions 0 to 2. This is the last assignment of the second block; once it
        // finishes, class initialization is complete.
        STYLEABLE_n7 = new int[]{16842960, 16842994, 16842995};
    }
}
