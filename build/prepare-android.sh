#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path (target/classes),
# makes every R class and the resource package with aapt, and tells Robolectric where they are.
set -e
FRAMEWORK_RES="$1"
T="${2:-target}"
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
RES_ARGS=""
PACKAGES="app"
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -q -o "$aar" -d $T/aar/$name
  if [ -f $T/aar/$name/classes.jar ]; then
    unzip -q -o $T/aar/$name/classes.jar -d $T/classes -x 'META-INF/*'
  fi
  if [ -d $T/aar/$name/res ] && [ -n "$(ls -A $T/aar/$name/res)" ]; then
    # Debian's aapt reads no <id name=".."/> in values.
    find $T/aar/$name/res -name '*.xml' -path '*values*' -exec sed -i 's|<id name="\([^"]*\)"[^>]*/>|<item type="id" name="\1"/>|g' {} +
    RES_ARGS="$RES_ARGS -S $T/aar/$name/res"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar/$name/AndroidManifest.xml | head -1)
    PACKAGES="$PACKAGES:$pkg"
  fi
done
aapt package -f -m --auto-add-overlay -I "$FRAMEWORK_RES" -M src/main/AndroidManifest.xml \
  -S src/main/res $RES_ARGS -A src/main/assets -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$PACKAGES"
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.lanriza.rocketvpn.free.vpn
PROPS
