/*
 * Describes a chapter tree with mastery figures. The root carries an id, a name, child nodes and a
 * MasteryDTO, and each ChildrenDTO repeats name, children and mastery, so the tree can nest to any
 * depth. Getters and setters are plain, and walking the tree is left to callers.
 */
package com.galtetix.launcher.bean;

import java.util.List;

public class ChapterBean {
    private String id;
    private String name;
    private List<ChildrenDTO> children;
    /**
     * mastery stays null if the reply omits it, so check it before calling its getters.
     */
    private MasteryDTO mastery;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChildrenDTO> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenDTO> children) {
        this.children = children;
    }

    public MasteryDTO getMastery() {
        return mastery;
    }

    public void setMastery(MasteryDTO mastery) {
        this.mastery = mastery;
    }

    /**
     * Unlike the root, child nodes carry no id. A recursive walk should check children for null
     * before descending, since a node with no children may have none set.
     */
    public static class ChildrenDTO {
        private String name;
        private List<ChildrenDTO> children;
        private MasteryDTO mastery;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChildrenDTO> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenDTO> children) {
            this.children = children;
        }

        public MasteryDTO getMastery() {
            return mastery;
        }

        public void setMastery(MasteryDTO mastery) {
            this.mastery = mastery;
        }
    }

    /**
     * Holds four int counters for one node. Each defaults to 0 when the reply omits it, and
     * nothing here ties degree to the other three.
     */
    public static class MasteryDTO {
        private int basic;
        private int advanced;
        private int degree;
        private int unitTest;

        public int getBasic() {
            return basic;
        }

        public void setBasic(int basic) {
            this.basic = basic;
        }

        public int getAdvanced() {
            return advanced;
        }

        public void setAdvanced(int advanced) {
            this.advanced = advanced;
        }

        public int getDegree() {
            return degree;
        }

        public void setDegree(int degree) {
            this.degree = degree;
        }

        public int getUnitTest() {
            return unitTest;
        }

        public void setUnitTest(int unitTest) {
            this.unitTest = unitTest;
        }
    }
}
