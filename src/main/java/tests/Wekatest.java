/*
 * Loads the configuration and the saved individuals, then builds a J48 decision tree from them
 * with the arguments 11 and true. It prints the tree, shows it graphically and prints its prefix
 * form.
 */
package tests;

import ga.Individual;

import gui.interaction.SaveAndLoad;

import java.util.Vector;

import velvotia.musicomp;

import tools.WekaInterface;

import weka.classifiers.trees.J48;

/**
 * This tests loads individuals and outputs a tree based on them.
 *
 */
public class Wekatest 
{
	public static void main(String[] args)
	{
		try
		{
			// initData runs first so that the options and a SaveAndLoad instance exist before
			// loading.
			musicomp.initData();
	        Individual[] inds = SaveAndLoad.loadIndividuals(true, true, new Vector<>());
	        J48 j48 = WekaInterface.makeTree(inds, 11, true);
	        System.out.println(j48.toString());
		    WekaInterface.showTree(j48);
	        System.out.println(j48.prefix());
		}
		catch (Exception e )
		{
			e.printStackTrace();
		}
	}
}
