/*
 * Holds a fixed table of 20 integer rows, rebuilt from literal values inside getRow on each call,
 * and hands back one row by index. The method empties the shared static rows list, builds the
 * lists init0 through init19 in turn, appends them in index order, then reads the requested index,
 * so after any call rows holds exactly what that call built. Rows differ in length, from 12 to 49
 * entries, and nothing has to be set up before the first call.
 */
package app.table;

import java.util.ArrayList;

/**
 * Has only static members, so every caller shares one table and no instance is needed to call
 * getRow.
 */
public class RowTable {
    /**
     * Public and mutable: each getRow call empties and refills it, so code reading it directly
     * sees the 20 rows of the last call, or an empty list before the first call. Lists returned
     * earlier are not altered by the clear, which only drops the outer list's references to them.
     */
    public static ArrayList<ArrayList<Integer>> rows = new ArrayList<ArrayList<Integer>>();

    // Rebuilds the whole table on every call and returns the requested row.
    public static ArrayList<Integer> getRow(int i) {
        // Clearing first keeps the list at exactly 20 entries; without it each call would append
        // another 20 rows and index i would keep returning the first call's list.
        rows.clear();
        // Every row is a new list on each call, so a caller may change the list it got without
        // affecting later calls, though the change shows in rows until the next call.
        ArrayList<Integer> init0 = new ArrayList<Integer>();
        // init0 ends with 22 entries: five 1s, the seven values below, then ten 1s;
        // getRow(0).get(5) is 2 and its entries sum to 5 + 12 + 10 = 27.
        for (int j=0;j<5; j++){
            init0.add(1);
        }
        init0.add(2);
        init0.add(1);
        init0.add(1);
        init0.add(2);
        init0.add(2);
        init0.add(2);
        init0.add(2);
        for (int j=0;j<10; j++){
            init0.add(1);
        }

        ArrayList<Integer> init1 = new ArrayList<Integer>();
        // init1 starts with 3 and holds 17 entries, so getRow(1).get(0) is 3 and getRow(1).get(7)
        // is 2.
        init1.add(3);
        for (int j=0;j<6; j++){
            init1.add(1);
        }
        init1.add(2);
        init1.add(1);
        init1.add(2);
        init1.add(1);
        init1.add(1);
        init1.add(1);
        init1.add(1);
        init1.add(1);
        init1.add(1);
        init1.add(1);

        ArrayList<Integer> init2 = new ArrayList<Integer>();
        for (int j=0;j<4; j++){
            init2.add(1);
        }
        init2.add(3);
        // This loop and the next add only 1s, together 12 in a row at indexes 5 to 16, which puts
        // the second 3 at index 17 of a 36-entry row.
        for (int j=0;j<8; j++){
            init2.add(1);
        }
        for (int j=0;j<4; j++){
            init2.add(1);
        }
        init2.add(3);
        init2.add(1);
        init2.add(1);
        init2.add(1);
        init2.add(2);
        init2.add(3);
        init2.add(1);
        init2.add(1);
        init2.add(1);
        init2.add(3);
        init2.add(1);
        init2.add(1);
        init2.add(1);
        init2.add(1);
        init2.add(1);
        init2.add(1);
        init2.add(1);
        init2.add(1);
        init2.add(1);

        ArrayList<Integer> init3 = new ArrayList<Integer>();
        // init3 has 32 entries, all 1 except the 2s at indexes 21 and 22.
        for (int j=0;j<21; j++){
            init3.add(1);
        }
        init3.add(2);
        init3.add(2);
        for (int j=0;j<9; j++){
            init3.add(1);
        }

        ArrayList<Integer> init4 = new ArrayList<Integer>();
        // init4 is written one call per value, 43 entries in all; its only 3 sits at index 24.
        init4.add(1);
        init4.add(1);
        init4.add(1);
        init4.add(1);
        init4.add(1);
        init4.add(1);
        init4.add(1);
        init4.add(1);
        init4.add(2);
        init4.add(1);
        init4.add(1);
        init4.add(1);
        init4.add(1);
        init4.add(1);
        init4.add(2);
        init4.add(1);
        init4.add(1);
        init4.add(2);
        init4.add(1);
        init4.add(1);
        init4.add(2);
        init4.add(2);
        init4.add(2);
        init4.add(2);
        init4.add(3);
        init4.add(1);
        init4.add(2);
        init4.add(1);
        init4.add(1);
        init4.add(1);
        init4.add(1);
        init4.add(2);
        init4.add(1);
        init4.add(2);
        init4.add(1);
        init4.add(1);
        init4.add(1);
        init4.add(1);
        init4.add(1);
        init4.add(1);
        init4.add(1);
        init4.add(1);
        init4.add(1);

        ArrayList<Integer> init5 = new ArrayList<Integer>();
        init5.add(2);
        init5.add(1);
        init5.add(1);
        init5.add(1);
        init5.add(1);
        // The 6 lands at index 5 of init5, a 25-entry row that is otherwise 1s and 2s.
        init5.add(6);
        init5.add(1);
        init5.add(1);
        init5.add(1);
        init5.add(1);
        init5.add(1);
        init5.add(1);
        init5.add(1);
        init5.add(1);
        init5.add(1);
        init5.add(1);
        init5.add(1);
        init5.add(1);
        init5.add(2);
        init5.add(1);
        init5.add(1);
        init5.add(1);
        init5.add(1);
        init5.add(1);
        init5.add(1);

        ArrayList<Integer> init6 = new ArrayList<Integer>();
        init6.add(1);
        init6.add(1);
        init6.add(1);
        init6.add(1);
        init6.add(1);
        init6.add(2);
        init6.add(2);
        init6.add(3);
        init6.add(1);
        init6.add(1);
        init6.add(1);
        init6.add(2);
        init6.add(1);
        init6.add(2);
        // These 26 1s fill indexes 14 to 39 of init6, which reaches 49 entries, the longest row in
        // the table.
        for (int j=0;j<26; j++){
            init6.add(1);
        }
        init6.add(3);
        init6.add(1);
        init6.add(2);
        init6.add(1);
        init6.add(1);
        init6.add(1);
        init6.add(1);
        init6.add(1);
        init6.add(1);

        ArrayList<Integer> init7 = new ArrayList<Integer>();
        // init7 is 21 1s followed by 12 listed values, 33 entries, ending in 2.
        for (int j=0;j<21; j++){
            init7.add(1);
        }
        init7.add(2);
        init7.add(2);
        init7.add(2);
        init7.add(1);
        init7.add(2);
        init7.add(1);
        init7.add(1);
        init7.add(1);
        init7.add(1);
        init7.add(1);
        init7.add(1);
        init7.add(2);

        ArrayList<Integer> init8 = new ArrayList<Integer>();
        // init8 holds 21 entries with 3s at indexes 2, 5, 6 and 13.
        init8.add(1);
        init8.add(2);
        init8.add(3);
        init8.add(1);
        init8.add(1);
        init8.add(3);
        init8.add(3);
        init8.add(1);
        init8.add(2);
        init8.add(2);
        init8.add(1);
        init8.add(1);
        init8.add(1);
        init8.add(3);
        init8.add(1);
        init8.add(1);
        init8.add(1);
        init8.add(2);
        init8.add(1);
        init8.add(1);
        init8.add(1);

        ArrayList<Integer> init9 = new ArrayList<Integer>();
        // init9 has 17 entries; its only value other than 1 is the 2 at index 5.
        init9.add(1);
        init9.add(1);
        init9.add(1);
        init9.add(1);
        init9.add(1);
        init9.add(2);
        init9.add(1);
        init9.add(1);
        init9.add(1);
        init9.add(1);
        init9.add(1);
        init9.add(1);
        init9.add(1);
        init9.add(1);
        init9.add(1);
        init9.add(1);
        init9.add(1);

        ArrayList<Integer> init10 = new ArrayList<Integer>();
        // init10 has 24 entries with 3s at indexes 10 and 17.
        init10.add(1);
        init10.add(1);
        init10.add(1);
        init10.add(1);
        init10.add(1);
        init10.add(1);
        init10.add(1);
        init10.add(1);
        init10.add(1);
        init10.add(2);
        init10.add(3);
        init10.add(2);
        init10.add(2);
        init10.add(1);
        init10.add(2);
        init10.add(1);
        init10.add(1);
        init10.add(3);
        init10.add(1);
        init10.add(2);
        init10.add(2);
        init10.add(1);
        init10.add(2);
        init10.add(2);

        ArrayList<Integer> init11 = new ArrayList<Integer>();
        // init11 is 1, 2, 2 followed by eleven 1s, 14 entries, so getRow(11).get(2) is 2.
        init11.add(1);
        init11.add(2);
        init11.add(2);
        for (int j=0;j<11; j++){
            init11.add(1);
        }

        ArrayList<Integer> init12 = new ArrayList<Integer>();
        init12.add(1);
        init12.add(1);
        init12.add(1);
        init12.add(1);
        init12.add(2);
        init12.add(1);
        init12.add(2);
        init12.add(1);
        init12.add(1);
        init12.add(3);
        init12.add(1);
        init12.add(1);
        init12.add(1);
        init12.add(2);
        init12.add(2);
        init12.add(1);
        init12.add(1);
        init12.add(1);
        init12.add(2);
        init12.add(1);
        init12.add(2);
        init12.add(1);
        init12.add(1);
        init12.add(1);
        init12.add(1);
        init12.add(1);
        init12.add(1);
        init12.add(1);
        init12.add(1);
        init12.add(1);
        init12.add(1);

        ArrayList<Integer> init13 = new ArrayList<Integer>();
        // Indexes 1 to 10 of init13 hold 8, 6, 1, 9, 1, 6, 1, 7, 1, 6; after nine more 1s the row
        // ends with 3 at index 33, its 34th entry.
        init13.add(1);
        init13.add(8);
        init13.add(6);
        init13.add(1);
        init13.add(9);
        init13.add(1);
        init13.add(6);
        init13.add(1);
        init13.add(7);
        init13.add(1);
        init13.add(6);
        init13.add(1);
        init13.add(1);
        init13.add(1);
        init13.add(1);
        init13.add(2);
        init13.add(1);
        init13.add(2);
        init13.add(1);
        init13.add(2);
        init13.add(1);
        init13.add(1);
        init13.add(1);
        init13.add(2);
        for (int j=0;j<9; j++){
            init13.add(1);
        }
        init13.add(3);

        ArrayList<Integer> init14 = new ArrayList<Integer>();
        // init14 starts with 4 and totals 31 entries: six listed values, seventeen 1s, then eight
        // more.
        init14.add(4);
        init14.add(2);
        init14.add(2);
        init14.add(1);
        init14.add(2);
        init14.add(2);
        for (int j=0;j<17; j++){
            init14.add(1);
        }
        init14.add(2);
        init14.add(1);
        init14.add(2);
        init14.add(1);
        init14.add(1);
        init14.add(1);
        init14.add(1);
        init14.add(1);

        ArrayList<Integer> init15 = new ArrayList<Integer>();
        // init15 has 19 entries with a single 2 at index 6.
        init15.add(1);
        init15.add(1);
        init15.add(1);
        init15.add(1);
        init15.add(1);
        init15.add(1);
        init15.add(2);
        for (int j=0;j<12; j++){
            init15.add(1);
        }

        ArrayList<Integer> init16 = new ArrayList<Integer>();
        init16.add(1);
        init16.add(1);
        init16.add(1);
        init16.add(1);
        init16.add(2);
        init16.add(1);
        init16.add(2);
        init16.add(1);
        init16.add(1);
        init16.add(1);
        init16.add(1);
        init16.add(1);
        init16.add(1);
        init16.add(1);
        init16.add(1);
        init16.add(2);
        init16.add(1);
        init16.add(1);
        init16.add(1);
        init16.add(1);
        init16.add(1);

        ArrayList<Integer> init17 = new ArrayList<Integer>();
        // init17 has 30 entries, with 3s at indexes 2, 4, 7 and 9 and 1s everywhere else.
        init17.add(1);
        init17.add(1);
        init17.add(3);
        init17.add(1);
        init17.add(3);
        init17.add(1);
        init17.add(1);
        init17.add(3);
        init17.add(1);
        init17.add(3);
        for (int j=0;j<20; j++){
            init17.add(1);
        }

        ArrayList<Integer> init18 = new ArrayList<Integer>();
        // init18 has 20 entries and carries the largest value in the table, 19 at index 13.
        init18.add(1);
        init18.add(1);
        init18.add(1);
        init18.add(1);
        init18.add(2);
        init18.add(1);
        init18.add(3);
        init18.add(1);
        init18.add(1);
        init18.add(12);
        init18.add(2);
        init18.add(11);
        init18.add(1);
        init18.add(19);
        init18.add(10);
        init18.add(7);
        init18.add(9);
        init18.add(1);
        init18.add(1);
        init18.add(1);

        ArrayList<Integer> init19 = new ArrayList<Integer>();
        // init19 is ten 1s then 3, 3: 12 entries, the shortest row.
        for (int j=0;j<10; j++){
            init19.add(1);
        }
        init19.add(3);
        init19.add(3);


        // Append order fixes the index, so initN becomes row N; reordering these lines changes
        // what every index returns.
        rows.add(init0);
        rows.add(init1);
        rows.add(init2);
        rows.add(init3);
        rows.add(init4);
        rows.add(init5);
        rows.add(init6);
        rows.add(init7);
        rows.add(init8);
        rows.add(init9);
        rows.add(init10);
        rows.add(init11);
        rows.add(init12);
        rows.add(init13);
        rows.add(init14);
        rows.add(init15);
        rows.add(init16);
        rows.add(init17);
        rows.add(init18);
        rows.add(init19);

        // Reads from rows only after all 20 lists are added, so any index from 0 to 19 finds its
        // list; getRow(18).get(13) returns 19.
        return rows.get(i);
    }
}
