/*
 * Holds experiment group names in memory, in numbered slots: groups 1 to 26 and sub-groups 1 to
 * 17. Each slot has its own setter, and a getter reads a slot back by index. Nothing is persisted,
 * so all slots start as null in a new process.
 */
package com.syvetor.step.utils;

/**
 * 用户分组实验：26个分组和17个子分组
 */
public class UserGroupTestManager {
    /**
     * Created once when the class loads and shared by the whole process.
     */
    private static final UserGroupTestManager instance = new UserGroupTestManager();
    /**
     * One longer than the group count so that group n sits at index n; slot 0 has no setter and
     * stays null.
     */
    private final String[] testGroups = new String[27];
    /**
     * Same layout as testGroups: 18 slots, where index n holds sub-group n and slot 0 is never
     * written.
     */
    private final String[] subTestGroups = new String[18];

    public static UserGroupTestManager getInstance() {
        return instance;
    }

    /**
     * Valid indexes are 0 to 26; a slot that was never set returns null, and an index outside that
     * range throws ArrayIndexOutOfBoundsException.
     */
    public String getTestGroup(int index) {
        return testGroups[index];
    }

    /**
     * Valid indexes are 0 to 17, with the same null and out-of-range behaviour as getTestGroup.
     */
    public String getSubTestGroup(int index) {
        return subTestGroups[index];
    }

    /**
     * Each setter writes only the slot of its number: setTestGroup5 fills index 5, which
     * getTestGroup(5) returns. A later call replaces the earlier name.
     */
    public void setTestGroup1(String group) { testGroups[1] = group; }
    public void setTestGroup2(String group) { testGroups[2] = group; }
    public void setTestGroup3(String group) { testGroups[3] = group; }
    public void setTestGroup4(String group) { testGroups[4] = group; }
    public void setTestGroup5(String group) { testGroups[5] = group; }
    public void setTestGroup6(String group) { testGroups[6] = group; }
    public void setTestGroup7(String group) { testGroups[7] = group; }
    public void setTestGroup8(String group) { testGroups[8] = group; }
    public void setTestGroup9(String group) { testGroups[9] = group; }
    public void setTestGroup10(String group) { testGroups[10] = group; }
    public void setTestGroup11(String group) { testGroups[11] = group; }
    public void setTestGroup12(String group) { testGroups[12] = group; }
    public void setTestGroup13(String group) { testGroups[13] = group; }
    public void setTestGroup14(String group) { testGroups[14] = group; }
    public void setTestGroup15(String group) { testGroups[15] = group; }
    public void setTestGroup16(String group) { testGroups[16] = group; }
    public void setTestGroup17(String group) { testGroups[17] = group; }
    public void setTestGroup18(String group) { testGroups[18] = group; }
    public void setTestGroup19(String group) { testGroups[19] = group; }
    public void setTestGroup20(String group) { testGroups[20] = group; }
    public void setTestGroup21(String group) { testGroups[21] = group; }
    public void setTestGroup22(String group) { testGroups[22] = group; }
    public void setTestGroup23(String group) { testGroups[23] = group; }
    public void setTestGroup24(String group) { testGroups[24] = group; }
    public void setTestGroup25(String group) { testGroups[25] = group; }
    public void setTestGroup26(String group) { testGroups[26] = group; }

    /**
     * Sub-group setters follow the same rule: setSubTestGroup17 fills index 17, the last slot.
     */
    public void setSubTestGroup1(String group) { subTestGroups[1] = group; }
    public void setSubTestGroup2(String group) { subTestGroups[2] = group; }
    public void setSubTestGroup3(String group) { subTestGroups[3] = group; }
    public void setSubTestGroup4(String group) { subTestGroups[4] = group; }
    public void setSubTestGroup5(String group) { subTestGroups[5] = group; }
    public void setSubTestGroup6(String group) { subTestGroups[6] = group; }
    public void setSubTestGroup7(String group) { subTestGroups[7] = group; }
    public void setSubTestGroup8(String group) { subTestGroups[8] = group; }
    public void setSubTestGroup9(String group) { subTestGroups[9] = group; }
    public void setSubTestGroup10(String group) { subTestGroups[10] = group; }
    public void setSubTestGroup11(String group) { subTestGroups[11] = group; }
    public void setSubTestGroup12(String group) { subTestGroups[12] = group; }
    public void setSubTestGroup13(String group) { subTestGroups[13] = group; }
    public void setSubTestGroup14(String group) { subTestGroups[14] = group; }
    public void setSubTestGroup15(String group) { subTestGroups[15] = group; }
    public void setSubTestGroup16(String group) { subTestGroups[16] = group; }
    public void setSubTestGroup17(String group) { subTestGroups[17] = group; }
}
