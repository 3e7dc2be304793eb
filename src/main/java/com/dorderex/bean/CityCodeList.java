/*
 * Holds a response-shaped object made of an APPTOKEN string, an errMsg string, an int errCode and
 * a DataEntity whose sixteen list fields each hold entries of a small type with two String fields.
 * Nothing here computes or validates anything. Each setter stores the reference it is given, and
 * each getter returns that same reference, so the caller and this object share every list rather
 * than copying it. DataEntity and its entity classes are non-static inner classes, so an entity
 * can only be created through a DataEntity, and a DataEntity only through a CityCodeList. Java
 * serialization also writes an inner object's hidden reference to its outer object, so serializing
 * any entity also serializes the enclosing DataEntity and CityCodeList.
 */
package com.dorderex.bean;

import java.io.Serializable;
import java.util.List;

public class CityCodeList implements Serializable {

    /**
     * The field name is all upper case, and its accessors are spelled getAPPTOKEN and setAPPTOKEN
     * to match, so anything that binds by field or accessor name relies on this exact spelling.
     */
    private String APPTOKEN;
    private String errMsg;

    /**
     * Stays null until setData is called, so a call chain such as getData().getA() needs a null
     * check on the DataEntity first, and again on the list it returns.
     */
    private DataEntity data;

    /**
     * This is a primitive int, so it reads 0 when it was never set, and a missing code cannot be
     * told apart from a zero code.
     */
    private int errCode;

    /**
     * Setters and getters for the four outer fields only assign and return, with no check for null
     * or empty values.
     */
    public void setAPPTOKEN(String APPTOKEN) {
        this.APPTOKEN = APPTOKEN;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getAPPTOKEN() {
        return APPTOKEN;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public DataEntity getData() {
        return data;
    }

    public int getErrCode() {
        return errCode;
    }

    /**
     * Because the class is declared without static, creating one needs an existing CityCodeList,
     * as in outer.new DataEntity(), and each instance keeps a reference to that outer object.
     */
    public class DataEntity implements Serializable {

        /**
         * The sixteen list fields are independent of each other. None is derived from another, and
         * setting one leaves the rest untouched, so any of them may be null while others hold
         * entries.
         */
        private List<AEntity> A;

        private List<BEntity> B;

        /**
         * This is the one list field not named by a single letter. Its Chinese identifier is used
         * unchanged in set热门城市 and get热门城市, so the source has to be compiled with a file encoding
         * that keeps these characters intact.
         */
        private List<HotCityEntity> 热门城市;

        private List<CEntity> C;

        private List<LEntity> L;

        private List<NEntity> N;

        private List<HEntity> H;

        private List<JEntity> J;

        private List<TEntity> T;

        private List<QEntity> Q;

        private List<SEntity> S;

        private List<YEntity> Y;

        private List<XEntity> X;

        private List<ZEntity> Z;

        private List<FEntity> F;

        private List<GEntity> G;

        /**
         * The setters come in a different order from the field declarations, with F and G first.
         * The order has no effect, because each setter assigns only its own field.
         */
        public void setF(List<FEntity> F) {
            // Stores the caller's list itself, so entries the caller later adds to or removes from
            // that list also show up through getF.
            this.F = F;
        }

        public void setG(List<GEntity> G) {
            this.G = G;
        }

        public void setA(List<AEntity> A) {
            this.A = A;
        }

        public void setB(List<BEntity> B) {
            this.B = B;
        }

        public void set热门城市(List<HotCityEntity> 热门城市) {
            this.热门城市 = 热门城市;
        }

        public void setC(List<CEntity> C) {
            this.C = C;
        }

        public void setL(List<LEntity> L) {
            this.L = L;
        }

        public void setN(List<NEntity> N) {
            this.N = N;
        }

        public void setH(List<HEntity> H) {
            this.H = H;
        }

        public void setJ(List<JEntity> J) {
            this.J = J;
        }

        public void setT(List<TEntity> T) {
            this.T = T;
        }

        public void setQ(List<QEntity> Q) {
            this.Q = Q;
        }

        public void setS(List<SEntity> S) {
            this.S = S;
        }

        public void setY(List<YEntity> Y) {
            this.Y = Y;
        }

        public void setX(List<XEntity> X) {
            this.X = X;
        }

        public void setZ(List<ZEntity> Z) {
            this.Z = Z;
        }

        /**
         * Returns the stored list, not a copy, so changes made through the returned list change
         * this DataEntity's contents as well.
         */
        public List<FEntity> getF() {
            return F;
        }

        public List<GEntity> getG() {
            return G;
        }

        public List<AEntity> getA() {
            return A;
        }

        public List<BEntity> getB() {
            return B;
        }

        /**
         * Returns the list stored under 热门城市. Its entries are HotCityEntity objects, which have
         * the same c and n shape as the single-letter entity types.
         */
        public List<HotCityEntity> get热门城市() {
            return 热门城市;
        }

        public List<CEntity> getC() {
            return C;
        }

        public List<LEntity> getL() {
            return L;
        }

        public List<NEntity> getN() {
            return N;
        }

        public List<HEntity> getH() {
            return H;
        }

        public List<JEntity> getJ() {
            return J;
        }

        public List<TEntity> getT() {
            return T;
        }

        public List<QEntity> getQ() {
            return Q;
        }

        public List<SEntity> getS() {
            return S;
        }

        public List<YEntity> getY() {
            return Y;
        }

        public List<XEntity> getX() {
            return X;
        }

        public List<ZEntity> getZ() {
            return Z;
        }

        /**
         * Each of the sixteen entity classes in DataEntity, this one included, has exactly two
         * String fields, c and n, with plain accessors. They are still separate types, so a
         * List<FEntity> cannot be assigned to another list field even though the contents have the
         * same shape.
         */
        public class FEntity implements Serializable {
            /**
             * Both fields start as null and change only through the setters, which do no checking
             * on what they are given.
             */
            private String c;
            private String n;

            public void setC(String c) {
                this.c = c;
            }

            public void setN(String n) {
                this.n = n;
            }

            public String getC() {
                return c;
            }

            public String getN() {
                return n;
            }
        }

        public class GEntity implements Serializable {
            private String c;
            private String n;

            public void setC(String c) {
                this.c = c;
            }

            public void setN(String n) {
                this.n = n;
            }

            public String getC() {
                return c;
            }

            public String getN() {
                return n;
            }
        }

        /**
         * As an inner class, an AEntity keeps a reference to the DataEntity that created it, and
         * that DataEntity refers to its CityCodeList, so holding a single entity keeps the whole
         * object graph reachable.
         */
        public class AEntity implements Serializable {
            private String c;
            private String n;

            public void setC(String c) {
                this.c = c;
            }

            public void setN(String n) {
                this.n = n;
            }

            public String getC() {
                return c;
            }

            public String getN() {
                return n;
            }
        }

        public class BEntity implements Serializable {
            private String c;
            private String n;

            public void setC(String c) {
                this.c = c;
            }

            public void setN(String n) {
                this.n = n;
            }

            public String getC() {
                return c;
            }

            public String getN() {
                return n;
            }
        }

        /**
         * It has the same fields and methods as the single-letter entity classes. It differs only
         * in its name and in being held by the 热门城市 list.
         */
        public class HotCityEntity implements Serializable {
            private String c;
            private String n;

            public void setC(String c) {
                this.c = c;
            }

            public void setN(String n) {
                this.n = n;
            }

            public String getC() {
                return c;
            }

            public String getN() {
                return n;
            }
        }

        public class CEntity implements Serializable {
            private String c;
            private String n;

            public void setC(String c) {
                this.c = c;
            }

            public void setN(String n) {
                this.n = n;
            }

            public String getC() {
                return c;
            }

            public String getN() {
                return n;
            }
        }

        public class LEntity implements Serializable {
            private String c;
            private String n;

            public void setC(String c) {
                this.c = c;
            }

            public void setN(String n) {
                this.n = n;
            }

            public String getC() {
                return c;
            }

            public String getN() {
                return n;
            }
        }

        public class NEntity implements Serializable {
            private String c;
            private String n;

            public void setC(String c) {
                this.c = c;
            }

            public void setN(String n) {
                this.n = n;
            }

            public String getC() {
                return c;
            }

            public String getN() {
                return n;
            }
        }

        public class HEntity implements Serializable {
            private String c;
            private String n;

            public void setC(String c) {
                this.c = c;
            }

            public void setN(String n) {
                this.n = n;
            }

            public String getC() {
                return c;
            }

            public String getN() {
                return n;
            }
        }

        public class JEntity implements Serializable {
            private String c;
            private String n;

            public void setC(String c) {
                this.c = c;
            }

            public void setN(String n) {
                this.n = n;
            }

            public String getC() {
                return c;
            }

            public String getN() {
                return n;
            }
        }

        public class TEntity implements Serializable {
            private String c;
            private String n;

            public void setC(String c) {
                this.c = c;
            }

            public void setN(String n) {
                this.n = n;
            }

            public String getC() {
                return c;
            }

            public String getN() {
                return n;
            }
        }

        public class QEntity implements Serializable {
            private String c;
            private String n;

            public void setC(String c) {
                this.c = c;
            }

            public void setN(String n) {
                this.n = n;
            }

            public String getC() {
                return c;
            }

            public String getN() {
                return n;
            }
        }

        public class SEntity implements Serializable {
            private String c;
            private String n;

            public void setC(String c) {
                this.c = c;
            }

            public void setN(String n) {
                this.n = n;
            }

            public String getC() {
                return c;
            }

            public String getN() {
                return n;
            }
        }

        public class YEntity implements Serializable {
            private String c;
            private String n;

            public void setC(String c) {
                this.c = c;
            }

            public void setN(String n) {
                this.n = n;
            }

            public String getC() {
                return c;
            }

            public String getN() {
                return n;
            }
        }

        public class XEntity implements Serializable {
            private String c;
            private String n;

            public void setC(String c) {
                this.c = c;
            }

            public void setN(String n) {
                this.n = n;
            }

            public String getC() {
                return c;
            }

            public String getN() {
                return n;
            }
        }

        /**
         * This is the last of the entity classes. Like the others, it is an inner class of
         * DataEntity, so it is created through a DataEntity instance, as in data.new ZEntity().
         */
        public class ZEntity implements Serializable {
            private String c;
            private String n;

            public void setC(String c) {
                this.c = c;
            }

            public void setN(String n) {
                this.n = n;
            }

            public String getC() {
                return c;
            }

            public String getN() {
                return n;
            }
        }
    }
}
