/*
 * Builds a tree of type nodes, where each node may hold a PetBean plus two lists of further
 * PetTypeBean nodes. The class only stores references and neither copies nor checks them.
 */
package com.pelvelin.pethotel.bean;

import java.util.List;

public class PetTypeBean {
	private List<PetTypeBean> petTypeData;
	private PetBean petBean;
	private List<PetTypeBean> childPetTypeData;

	public PetTypeBean() {
	}

	public PetTypeBean(PetBean petBean) {
		this.petBean = petBean;
	}

	public List<PetTypeBean> getPetTypeData() {
		return petTypeData;
	}

	public void setPetTypeData(List<PetTypeBean> petTypeData) {
		this.petTypeData = petTypeData;
	}

	public PetBean getPetBean() {
		return petBean;
	}

	public void setPetBean(PetBean petBean) {
		this.petBean = petBean;
	}

	public List<PetTypeBean> getChildPetTypeData() {
		return childPetTypeData;
	}

	public void setChildPetTypeData(List<PetTypeBean> childPetTypeData) {
		this.childPetTypeData = childPetTypeData;
	}

	@Override
	public String toString() {
		// String concatenation calls toString on each nested list and bean, so output grows with
		// the tree. A node that is reachable from its own lists recurses without end.
		return "PetTypeBean [petTypeData=" + petTypeData + ", petBean="
				+ petBean + ", childPetTypeData=" + childPetTypeData + "]";
	}

}
