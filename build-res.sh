#!/bin/sh
# Unpacks the AARs into target/classes, makes R and app.apk with aapt, points Robolectric at them.
set -e
cd target
for a in aar/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -qo $a -d $d
  if [ -f $d/classes.jar ]; then unzip -qo $d/classes.jar -d classes; fi
done
# aapt v1 takes no <id name=".."/> in values files
sed -i 's|<id name=\("[^"]*"\)/>|<item type="id" name=\1/>|g' aar/*/res/values/values.xml
mkdir -p r classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res \
  $(for d in aar/*/res; do echo -S $d; done) -A ../src/main/assets -J r -F app.apk \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages \
  androidx.appcompat:androidx.appcompat.resources:androidx.core:androidx.fragment:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.savedstate
printf 'android_resource_apk=%s/app.apk\nandroid_merged_manifest=%s/src/main/AndroidManifest.xml\n' \
  "$PWD" "$(dirname "$PWD")" > classes/com/android/tools/test_config.properties
